/*
 * Shows a welcome screen that puts a privacy consent dialog and a permission check ahead of a
 * splash ad, then leaves through the inherited jump. Confirming consent leads to
 * requestPermission(false), which loads an ad, while cancelling finishes the activity. The ad
 * callback, an empty placement list or a placement lookup error each call requestPermission(true),
 * which dispatches to jump. requestFlag keeps the last requested branch so initJump can repeat it.
 */
package app.welcome.ad;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ad.splash.util.view.welcome.fragment.AdJumpFragment;
import app.sdk.ads.splash.welcome.ad.AdLoader;
import com.valmelor.android.ad.permission.PermissionUtil;

import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;

import app.base.sdk.ads.AdConfig;
import lib.core.ad.report.event.EventLogger;
import com.valmelor.android.base_api_keep.BaseApplication;
import app.common.util.prefs.SettingsPrefs;
import app.base.sdk.dialog.ConsentDialog;
import ad.splash.util.codec.StringDecoder;
import com.valmelor.android.common.AppInitializer;
import app.ads.callback.sdk.PlacementManager;

public class WelcomeFragment extends AdJumpFragment {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    public LayoutWelcomFragmentBinding binding;

    /**
     * Last branch stored by requestPermission: true means jump and false means load an ad; with
     * the default true, initJump jumps.
     */
    public boolean requestFlag = true;
    public ConsentDialog dialog;




    /**
     * close true leaves the screen through jump; close false starts the splash ad load.
     */
    private void dispatchAction(boolean close) {
        if (close) {
            jump();
            return;
        }
        loadAd();
    }

    public static ConsentDialog getDialog(WelcomeFragment fragment) {
        return fragment.dialog;
    }

    @Override
    public void initJump() {
        dispatchAction(requestFlag);
    }

    public void onPermissionGranted() {
        requestPermission(true);
    }

    /**
     * The flag is stored before the check, so when the permission is missing on API 23 or later
     * nothing is dispatched here and initJump can later act on the stored branch.
     */
    private void requestPermission(boolean close) {
        requestFlag = close;

        // Runtime permissions do not exist below API 23, so the branch proceeds at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchAction(close);
            return;
        }

        if (PermissionUtil.hasPermission(getActivity())) {
            dispatchAction(close);
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, container, false);
        return binding.getRoot();
    }


    public void emptyCallback() {
        requestPermission(false);
    }

    @Override
    public void jump() {
        super.jump();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When no consent is required, the flow goes straight to emptyCallback below and so
        // towards loading an ad.
        if (SettingsPrefs.getInstance().needsPrivacyConsent()) {
        dialog = AdConfig.createDialog();
        // A null dialog from AdConfig skips the screen instead of waiting on consent.
        if (dialog == null) {
            jump();
            return;
        }

        dialog.show(getChildFragmentManager(), StringDecoder.decode(new byte[]{}, new byte[]{}), new ConsentDialog.Callback2() {
            @Override
            public void onConfirm() {
                // The app is initialised and agreement saved before the ad path starts through
                // emptyCallback.
                AppInitializer.init(BaseApplication.getContext());
                WelcomeFragment.getDialog(WelcomeFragment.this).createDialog();
                SettingsPrefs.getInstance().setAgreed();
                emptyCallback();
            }

            @Override
            public void onCancel() {
               EventLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getActivity returns null once the fragment is detached, hence the check before
                // finishing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        EventLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return;
    }

        emptyCallback();
}

    @Override
    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    public void loadAd() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        try {

            // With no placements there is nothing to show, so the jump branch is taken; a lookup
            // exception is handled the same way.
            if (PlacementManager.getInstance().getAds() == null || PlacementManager.getInstance().getAds().size() == 0) {
                onPermissionGranted();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPermissionGranted();
            return;
        }

        // The cast needs the host to be an AppCompatActivity; the callback calls
        // onPermissionGranted, which leads to jump.
        new AdLoader().loadSplash((AppCompatActivity) getActivity(), binding.adContenaer, () -> onPermissionGranted());
    }
}
