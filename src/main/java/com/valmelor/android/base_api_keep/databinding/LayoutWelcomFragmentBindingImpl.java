/*
 * Finds the adContenaer frame under the root by id and hands it to the base binding; it is null if
 * the layout has no such id.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.valmelor.android.base_api_keep.R;

public class LayoutWelcomFragmentBindingImpl extends LayoutWelcomFragmentBinding {
    public LayoutWelcomFragmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.adContenaer));
    }
}
