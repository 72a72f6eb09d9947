/*
 * Binds the views of the main web screen layout to typed, final fields: a set of card views, text
 * views, image views and the search and top containers. Either inflate overload inflates the
 * layout and passes its root to bind, or a caller runs bind on a tree already inflated from this
 * layout. bind resolves every required child by id in a fixed order and stops at the first one
 * that is absent, so an instance built through bind has every field set. The root is stored twice,
 * once as rootView and once as linearLayoutMain. An instance holds no other state and does not
 * change after construction.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.briteren.R;

/**
 * Each field is set once in the constructor. The field order matches the constructor parameters
 * and the order of lookups in bind, so a new view has to be added in all three places.
 */
public final class WebActivityMainBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to RelativeLayout, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView appName;

  @NonNull
  public final CardView cardviewBaidu;

  @NonNull
  public final CardView cardviewBilibili;

  @NonNull
  public final CardView cardviewBiying;

  @NonNull
  public final CardView cardviewBook;

  @NonNull
  public final CardView cardviewDouban;

  @NonNull
  public final CardView cardviewHistory;

  @NonNull
  public final CardView cardviewShenma;

  @NonNull
  public final CardView cardviewSougou;

  @NonNull
  public final CardView cardviewZhihu;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final TextView idNum1;

  @NonNull
  public final TextView idNum2;

  @NonNull
  public final TextView idNum3;

  @NonNull
  public final TextView idNum5;

  @NonNull
  public final TextView idNum7;

  @NonNull
  public final TextView idNum8;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivScaner;

  /**
   * The same object as rootView, not a separate child. bind assigns the root to it without an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout linearLayoutMain;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvSearch;

  /**
   * Assigns the views as passed without any null or type check. The non-null guarantee holds only
   * when the views come from bind.
   */
  public WebActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appName,
      @NonNull CardView cardviewBaidu, @NonNull CardView cardviewBilibili,
      @NonNull CardView cardviewBiying, @NonNull CardView cardviewBook,
      @NonNull CardView cardviewDouban, @NonNull CardView cardviewHistory,
      @NonNull CardView cardviewShenma, @NonNull CardView cardviewSougou,
      @NonNull CardView cardviewZhihu, @NonNull FrameLayout flSearch, @NonNull TextView idNum1,
      @NonNull TextView idNum2, @NonNull TextView idNum3, @NonNull TextView idNum5,
      @NonNull TextView idNum7, @NonNull TextView idNum8, @NonNull ImageView ivBackground,
      @NonNull ImageView ivMenu, @NonNull ImageView ivScaner,
      @NonNull RelativeLayout linearLayoutMain, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTop, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.appName = appName;
    this.cardviewBaidu = cardviewBaidu;
    this.cardviewBilibili = cardviewBilibili;
    this.cardviewBiying = cardviewBiying;
    this.cardviewBook = cardviewBook;
    this.cardviewDouban = cardviewDouban;
    this.cardviewHistory = cardviewHistory;
    this.cardviewShenma = cardviewShenma;
    this.cardviewSougou = cardviewSougou;
    this.cardviewZhihu = cardviewZhihu;
    this.flSearch = flSearch;
    this.idNum1 = idNum1;
    this.idNum2 = idNum2;
    this.idNum3 = idNum3;
    this.idNum5 = idNum5;
    this.idNum7 = idNum7;
    this.idNum8 = idNum8;
    this.ivBackground = ivBackground;
    this.ivMenu = ivMenu;
    this.ivScaner = ivScaner;
    this.linearLayoutMain = linearLayoutMain;
    this.llSearch = llSearch;
    this.llTop = llTop;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root has no parent until the caller
   * adds it.
   */
  @NonNull
  public static WebActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root rather than the parent, while
    // a non-null parent still supplies layout params. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.web_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown with the root
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static WebActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if the fl_search view is absent, app_name and all nine card views are found, then
    // the block is left with id equal to R.id.fl_search, and the text view lookups after it never
    // run.
    missingId: {
      id = R.id.app_name;
      ImageView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cardview_baidu;
      CardView cardviewBaidu = rootView.findViewById(id);
      if (cardviewBaidu == null) {
        break missingId;
      }

      id = R.id.cardview_bilibili;
      CardView cardviewBilibili = rootView.findViewById(id);
      if (cardviewBilibili == null) {
        break missingId;
      }

      id = R.id.cardview_biying;
      CardView cardviewBiying = rootView.findViewById(id);
      if (cardviewBiying == null) {
        break missingId;
      }

      id = R.id.cardview_book;
      CardView cardviewBook = rootView.findViewById(id);
      if (cardviewBook == null) {
        break missingId;
      }

      id = R.id.cardview_douban;
      CardView cardviewDouban = rootView.findViewById(id);
      if (cardviewDouban == null) {
        break missingId;
      }

      id = R.id.cardview_history;
      CardView cardviewHistory = rootView.findViewById(id);
      if (cardviewHistory == null) {
        break missingId;
      }

      id = R.id.cardview_shenma;
      CardView cardviewShenma = rootView.findViewById(id);
      if (cardviewShenma == null) {
        break missingId;
      }

      id = R.id.cardview_sougou;
      CardView cardviewSougou = rootView.findViewById(id);
      if (cardviewSougou == null) {
        break missingId;
      }

      id = R.id.cardview_zhihu;
      CardView cardviewZhihu = rootView.findViewById(id);
      if (cardviewZhihu == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      // The text view ids run 1, 2, 3, 5, 7, 8. Only these six are required, so views with other
      // numbers in this layout are neither bound nor checked.
      id = R.id.id_num1;
      TextView idNum1 = rootView.findViewById(id);
      if (idNum1 == null) {
        break missingId;
      }

      id = R.id.id_num2;
      TextView idNum2 = rootView.findViewById(id);
      if (idNum2 == null) {
        break missingId;
      }

      id = R.id.id_num3;
      TextView idNum3 = rootView.findViewById(id);
      if (idNum3 == null) {
        break missingId;
      }

      id = R.id.id_num5;
      TextView idNum5 = rootView.findViewById(id);
      if (idNum5 == null) {
        break missingId;
      }

      id = R.id.id_num7;
      TextView idNum7 = rootView.findViewById(id);
      if (idNum7 == null) {
        break missingId;
      }

      id = R.id.id_num8;
      TextView idNum8 = rootView.findViewById(id);
      if (idNum8 == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_scaner;
      ImageView ivScaner = rootView.findViewById(id);
      if (ivScaner == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup, so this step can never leave the block. A root
      // that is not a RelativeLayout throws ClassCastException here, before ll_search, ll_top and
      // tv_search are checked.
      RelativeLayout linearLayoutMain = (RelativeLayout) rootView;

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The same root is passed twice, once for rootView and once for linearLayoutMain, so both
      // fields refer to one view.
      return new WebActivityMainBinding((RelativeLayout) rootView, appName, cardviewBaidu,
          cardviewBilibili, cardviewBiying, cardviewBook, cardviewDouban, cardviewHistory,
          cardviewShenma, cardviewSougou, cardviewZhihu, flSearch, idNum1, idNum2, idNum3, idNum5,
          idNum7, idNum8, ivBackground, ivMenu, ivScaner, linearLayoutMain, llSearch, llTop,
          tvSearch);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
