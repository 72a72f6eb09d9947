/*
 * A non-cancelable dialog fragment that inflates the consent layout, wires its agree and cancel
 * buttons to a single answer path, and passes the choice to a callback given through initViews.
 * The dialogs built on it call initViews from their constructors, so the callback is in place
 * before the dialog is shown.
 */
package com.agreement.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valmelor.android.base_api_keep.databinding.PremissDialogLayoutBinding;

/**
 * The consent dialog on premiss_dialog_layout: agree or cancel closes it and hands the answer on.
 */
public class AdShowStrategy extends DialogFragment {
    /**
     * An abstract class rather than an interface; the dialogs built on this one implement it with
     * anonymous subclasses.
     */
    public abstract static class Callback {
        public abstract void onResult(boolean agreed);
    }

    /**
     * Stays null until initViews runs; answer() then only dismisses.
     */
    private Callback callback;

    public AdShowStrategy() {
        // Back presses and outside touches cannot close the dialog, so it ends only through the
        // two buttons.
        setCancelable(false);
    }

    public void initViews(Callback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PremissDialogLayoutBinding binding = PremissDialogLayoutBinding.inflate(inflater, container, false);
        // Both buttons share answer(), differing only in the boolean they pass.
        binding.protocolAgree.setOnClickListener(v -> answer(true));
        binding.protocolCancel.setOnClickListener(v -> answer(false));
        return binding.getRoot();
    }

    private void answer(boolean agreed) {
        // Dismisses first, then calls back. Allowing state loss lets the dismissal go through even
        // after the host has saved its state.
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onResult(agreed);
        }
    }
}
