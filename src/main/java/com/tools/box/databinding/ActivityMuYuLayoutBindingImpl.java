package com.tools.box.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the layout's root; the code names none of its views.
 */
public class ActivityMuYuLayoutBindingImpl extends ViewDataBinding {
    public ActivityMuYuLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
