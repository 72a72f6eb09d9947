/*
 * Shows the detail screen for one menu entry, which here is a single text view reading "menu" and
 * the id. start() puts the id into the launch intent under EXTRA_MENU_ID, and onCreate reads it
 * back.
 */
package com.briteren.tools.deepclean.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The deep-clean detail screen of one menu entry.
 */
public class DeepCleanDetailActivity extends AppCompatActivity {
    public static final String EXTRA_MENU_ID = "menu_id";

    public static void start(Context context, int menuId) {
        Intent intent = new Intent(context, DeepCleanDetailActivity.class).putExtra(EXTRA_MENU_ID, menuId);
        // A context that is not an activity, such as the application, can only start an activity
        // in a new task, so the flag is added just then.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // A missing extra reads as 0.
        title.setText("menu " + getIntent().getIntExtra(EXTRA_MENU_ID, 0));
        setContentView(title);
    }
}
