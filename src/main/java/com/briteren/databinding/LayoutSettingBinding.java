/*
 * Binds the views of the settings layout to typed, final fields so callers can reach them without
 * their own id lookups. A caller gets an instance from either inflate overload, which inflate the
 * layout and hand its root to bind, or calls bind directly on a view tree already inflated from
 * this layout. bind resolves every required child by id in a fixed order and passes them with the
 * root to the constructor, so an instance built through bind never holds a null field. An instance
 * holds no other state and never changes after construction.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.briteren.R;
import com.leon.lib.settingview.LSettingItem;

/**
 * Each field is set once in the constructor. The fields follow the same order as the constructor
 * parameters and the lookups in bind, so adding a view means adding it in all three places.
 */
public final class LayoutSettingBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to LinearLayout, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LSettingItem about;

  @NonNull
  public final LSettingItem agreement;

  @NonNull
  public final ImageView headimage;

  @NonNull
  public final ImageView ivLefticon;

  @NonNull
  public final ImageView ivLefticonHistory;

  @NonNull
  public final LSettingItem kefu;

  @NonNull
  public final LSettingItem noBackground;

  @NonNull
  public final LSettingItem privacy;

  @NonNull
  public final RelativeLayout rlNoHistory;

  @NonNull
  public final RelativeLayout rlNoPicture;

  @NonNull
  public final LSettingItem setHomeBackground;

  @NonNull
  public final LSettingItem setSearchEngine;

  @NonNull
  public final LSettingItem simpleMainPage;

  @NonNull
  public final SwitchCompat switchNoHistory;

  @NonNull
  public final SwitchCompat switchNoPicture;

  @NonNull
  public final View underline;

  /**
   * Stores the views as given without checking them. The non-null guarantee comes from bind, so a
   * direct caller must pass views that are already resolved.
   */
  public LayoutSettingBinding(@NonNull LinearLayout rootView, @NonNull LSettingItem about,
      @NonNull LSettingItem agreement, @NonNull ImageView headimage, @NonNull ImageView ivLefticon,
      @NonNull ImageView ivLefticonHistory, @NonNull LSettingItem kefu,
      @NonNull LSettingItem noBackground, @NonNull LSettingItem privacy,
      @NonNull RelativeLayout rlNoHistory, @NonNull RelativeLayout rlNoPicture,
      @NonNull LSettingItem setHomeBackground, @NonNull LSettingItem setSearchEngine,
      @NonNull LSettingItem simpleMainPage, @NonNull SwitchCompat switchNoHistory,
      @NonNull SwitchCompat switchNoPicture, @NonNull View underline) {
    this.rootView = rootView;
    this.about = about;
    this.agreement = agreement;
    this.headimage = headimage;
    this.ivLefticon = ivLefticon;
    this.ivLefticonHistory = ivLefticonHistory;
    this.kefu = kefu;
    this.noBackground = noBackground;
    this.privacy = privacy;
    this.rlNoHistory = rlNoHistory;
    this.rlNoPicture = rlNoPicture;
    this.setHomeBackground = setHomeBackground;
    this.setSearchEngine = setSearchEngine;
    this.simpleMainPage = simpleMainPage;
    this.switchNoHistory = switchNoHistory;
    this.switchNoPicture = switchNoPicture;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root has no parent until the caller
   * adds it somewhere.
   */
  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the call return the layout's own root rather
    // than the parent, while a non-null parent still supplies layout params. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if the privacy view is absent, about through noBackground are found, the block is
    // left with id equal to R.id.privacy, and the later lookups are not tried.
    missingId: {
      id = R.id.about;
      LSettingItem about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.agreement;
      LSettingItem agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.headimage;
      ImageView headimage = rootView.findViewById(id);
      if (headimage == null) {
        break missingId;
      }

      id = R.id.iv_lefticon;
      ImageView ivLefticon = rootView.findViewById(id);
      if (ivLefticon == null) {
        break missingId;
      }

      id = R.id.iv_lefticon_history;
      ImageView ivLefticonHistory = rootView.findViewById(id);
      if (ivLefticonHistory == null) {
        break missingId;
      }

      id = R.id.kefu;
      LSettingItem kefu = rootView.findViewById(id);
      if (kefu == null) {
        break missingId;
      }

      id = R.id.noBackground;
      LSettingItem noBackground = rootView.findViewById(id);
      if (noBackground == null) {
        break missingId;
      }

      id = R.id.privacy;
      LSettingItem privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rlNoHistory;
      RelativeLayout rlNoHistory = rootView.findViewById(id);
      if (rlNoHistory == null) {
        break missingId;
      }

      id = R.id.rlNoPicture;
      RelativeLayout rlNoPicture = rootView.findViewById(id);
      if (rlNoPicture == null) {
        break missingId;
      }

      id = R.id.set_home_background;
      LSettingItem setHomeBackground = rootView.findViewById(id);
      if (setHomeBackground == null) {
        break missingId;
      }

      id = R.id.setSearchEngine;
      LSettingItem setSearchEngine = rootView.findViewById(id);
      if (setSearchEngine == null) {
        break missingId;
      }

      id = R.id.simple_main_page;
      LSettingItem simpleMainPage = rootView.findViewById(id);
      if (simpleMainPage == null) {
        break missingId;
      }

      id = R.id.switch_no_history;
      SwitchCompat switchNoHistory = rootView.findViewById(id);
      if (switchNoHistory == null) {
        break missingId;
      }

      id = R.id.switch_no_picture;
      SwitchCompat switchNoPicture = rootView.findViewById(id);
      if (switchNoPicture == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutSettingBinding((LinearLayout) rootView, about, agreement, headimage,
          ivLefticon, ivLefticonHistory, kefu, noBackground, privacy, rlNoHistory, rlNoPicture,
          setHomeBackground, setSearchEngine, simpleMainPage, switchNoHistory, switchNoPicture,
          underline);
    }
    // Turns the numeric id into its resource name, so the exception message names the view rather
    // than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
