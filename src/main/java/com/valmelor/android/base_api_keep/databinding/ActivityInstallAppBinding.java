/*
 * Wraps the inflated install-app layout, whose root is a ConstraintLayout, in a ViewBinding
 * object. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * only when asked, and then pass the view to bind, which checks it and wraps it.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.base_api_keep.R;

import ad.splash.util.text.Logger;

public final class ActivityInstallAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityInstallAppBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent for layout params without
    // adding the view, so attaching happens only in the next step and only on request.
    View root = inflater.inflate(R.layout.activity_install_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallAppBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(Logger.decode(new byte[]{},
              new byte[]{}));
    }

    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityInstallAppBinding((ConstraintLayout) rootView);
  }
}
