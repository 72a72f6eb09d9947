/*
 * Binding for activity_magnifying that exposes its camera frame and seek bar. inflate() goes
 * through DataBindingUtil, and ActivityMagnifyingBindingImpl fills both fields by looking the
 * views up by id.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.box.R;

public abstract class ActivityMagnifyingBinding extends ViewDataBinding {
    public final FrameLayout cameraLayout;
    public final SeekBar seekBar;

    protected ActivityMagnifyingBinding(DataBindingComponent component, View root, FrameLayout cameraLayout,
                                        SeekBar seekBar) {
        super(component, root, 0);
        this.cameraLayout = cameraLayout;
        this.seekBar = seekBar;
    }

    public static ActivityMagnifyingBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached, so the caller sets
        // it as content itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_magnifying, null, false);
    }
}
