package com.tools.box;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\t\u001a\u00020\nH\u0002J\u0012\u0010\u000b\u001a\u00020\n2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0014J\b\u0010\u000e\u001a\u00020\nH\u0002R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\u000f"},
   d2 = {"Lcom/tools/box/FeedBackActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "inputEdit", "Landroid/widget/EditText;", "getInputEdit", "()Landroid/widget/EditText;", "setInputEdit", "(Landroid/widget/EditText;)V", "initView", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "toFeedBack", "toolsbox_release"},
   k = 1,
   mv = {1, 6, 0},
   xi = 48
)
public final class FeedBackActivity extends AppCompatActivity {
   @Nullable
   public EditText inputEdit;

   private final void switchLayouts() {
      this.findViewById(R.id.feed_back_layout_1).setVisibility(View.GONE);
      this.findViewById(R.id.feed_back_layout_2).setVisibility(View.VISIBLE);
   }

   public static final void onCommitFeedClick(FeedBackActivity activity, View view) {
      activity.switchLayouts();
   }

   private final void bindViews() {
      this.inputEdit = this.findViewById(R.id.input_feed_back);
      this.findViewById(R.id.leftBack).setOnClickListener(v -> onBackClick(this, v));
      this.findViewById(R.id.commit_feed).setOnClickListener(v -> onCommitFeedClick(this, v));
   }

   public static final void onBackClick(FeedBackActivity activity, View view) {
      activity.finish();
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_feed_back);
      this.bindViews();
   }

   @Nullable
   public final EditText getInputEdit() {
      return this.inputEdit;
   }

   public final void setInputEdit(@Nullable EditText inputEdit) {
      this.inputEdit = inputEdit;
   }
}
