/*
 * Adapts the consent dialog to PrivacyModeInterface, forwarding the agree or cancel answer to an
 * OnResult passed to the constructor.
 */
package com.base.privacy;

import com.agreement.dialog.AdShowStrategy;
import com.valmelor.android.base_api_interface.PrivacyModeInterface;

/**
 * The consent dialog offered as a launch screen's privacy dialog.
 */
public class PrivacyFragmentDialog extends AdShowStrategy implements PrivacyModeInterface {
    public interface OnResult {
        void onResult(boolean agreed);
    }

    public PrivacyFragmentDialog(OnResult onResult) {
        // Wraps the OnResult in the base class's Callback, so the base class's buttons reach it.
        initViews(new Callback() {
            @Override
            public void onResult(boolean agreed) {
                onResult.onResult(agreed);
            }
        });
    }
}
