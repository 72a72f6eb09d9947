/*
 * Binding for the weather home layout. inflate() and bind() both construct it, and the constructor
 * looks up each required view by id once, keeping typed final references. If any view is absent,
 * it throws with that view's resource name. The static required() helper is package-visible, and
 * the child page binding reuses it.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.briteren.R;

/**
 * Typed references to the views of R.layout.fragment_weather.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  public final TextView tvGps;
  public final ImageView ivBg;
  public final ImageView ivLoc;
  public final TextView tvLocation;
  public final LinearLayout llRound;
  public final ViewPager viewPager;
  public final ImageView ivSetting;
  public final ImageView ivAddCity;

  private FragmentWeatherBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Lookups run in field order, and the first missing id stops construction with an exception.
    tvGps = required(rootView, R.id.tvGps);
    ivBg = required(rootView, R.id.ivBg);
    ivLoc = required(rootView, R.id.ivLoc);
    tvLocation = required(rootView, R.id.tvLocation);
    llRound = required(rootView, R.id.llRound);
    viewPager = required(rootView, R.id.viewPager);
    ivSetting = required(rootView, R.id.ivSetting);
    ivAddCity = required(rootView, R.id.ivAddCity);
  }

  /** The view with this id under root; a missing one is an error naming it. */
  static <T extends View> T required(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its full package:type/name form for the message.
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the returned root is the
    // layout's own root rather than the parent. With attachToParent true, the parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // bind() wraps a view that is already inflated. It runs the same lookups as inflate(), so the
    // same missing-view exception applies.
    return new FragmentWeatherBinding(rootView);
  }
}
