/*
 * Looks up cameraLayout and seekBar under the given root by id and hands them to the base binding;
 * either is null if the layout lacks that id.
 */
package com.tools.box.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tools.box.R;

public class ActivityMagnifyingBindingImpl extends ActivityMagnifyingBinding {
    public ActivityMagnifyingBindingImpl(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.cameraLayout), root.findViewById(R.id.seekBar));
    }
}
