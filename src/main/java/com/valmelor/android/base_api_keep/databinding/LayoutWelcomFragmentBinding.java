/*
 * Binding for the welcome layout that exposes its ad container frame as adContenaer.
 * LayoutWelcomFragmentBindingImpl finds the frame by id and passes it here; the field is final, so
 * it stays fixed for the binding's life.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutWelcomFragmentBinding extends ViewDataBinding {
    public final FrameLayout adContenaer;

    protected LayoutWelcomFragmentBinding(DataBindingComponent component, View root, FrameLayout adContenaer) {
        super(component, root, 0);
        this.adContenaer = adContenaer;
    }
}
