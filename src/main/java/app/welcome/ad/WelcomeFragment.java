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

import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;

import app.base.sdk.ads.AdConfig;
import app.base.sdk.common.ads.EventTracker;
import app.base.sdk.config.AdActivityLauncher;
import app.base.sdk.config.SettingsPrefs;
import app.base.sdk.dialog.ActivityDismisser;
import app.base.sdk.main.StringDecoder;
import app.base.sdk.ui.init.AppInitializer;
import app.base.sdk.ui.permission.PermissionUtil;
import app.base.sdk.remote.RemoteConfig;

public class WelcomeFragment extends AdJumpFragment {

    public static final String decodedText = StringDecoder.decode(new byte[]{}, new byte[]{});


    public LayoutWelcomFragmentBinding binding;

    public boolean requestFlag = true;
    public ActivityDismisser dialog;




    private void dispatchAction(boolean close) {
        if (close) {
            showFallback();
            return;
        }
        loadAd();
    }

    public static ActivityDismisser getDialog(WelcomeFragment fragment) {
        return fragment.dialog;
    }

    @Override
    public void onRetryPermission() {
        dispatchAction(requestFlag);
    }

    public void onPermissionGranted() {
        requestPermission(true);
    }

    private void requestPermission(boolean close) {
        requestFlag = close;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchAction(close);
            return;
        }

        boolean checked = PermissionUtil.check(getActivity());
        if (checked) {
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

    }

    @Override
    public void showFallback() {
        super.showFallback();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (SettingsPrefs.getInstance().isEnabled()) {
        dialog = AdConfig.createDialog();
        if (dialog == null) {
            showFallback();
            return;
        }

        dialog.show(getChildFragmentManager(), StringDecoder.decode(new byte[]{}, new byte[]{}), new ActivityDismisser.Callback2() {
            @Override
            public void onConfirm() {
                AppInitializer.init(AdActivityLauncher.instance());
                WelcomeFragment.getDialog(WelcomeFragment.this).createDialog();
                SettingsPrefs.getInstance().loadAd();
                emptyCallback();
            }

            @Override
            public void onCancel() {
               EventTracker.onEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        EventTracker.onEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return;
    }

        emptyCallback();
}

    @Override
    public void onPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onPermissionsResult(requestCode, permissions, grantResults);
    }

    public void loadAd() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        try {

            if (RemoteConfig.getConfig().getAds() == null || RemoteConfig.getConfig().getAds().size() == 0) {
                onPermissionGranted();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPermissionGranted();
            return;
        }

        AdLoader adHelper = new AdLoader();
        adHelper.show(  (AppCompatActivity) getActivity(), binding.adContenaer, () -> onPermissionGranted());
    }
}
