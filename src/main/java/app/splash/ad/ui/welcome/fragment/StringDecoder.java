/*
 * Runs the welcome screen behind a privacy consent step. When SettingsPrefs says consent is
 * needed, it shows a SplashConsentDialog; cancelling finishes the activity, and confirming saves
 * consent and starts the ad flow. Otherwise the ad flow starts straight away. That flow stores the
 * isDialog flag and applies the same version and permission gate as before. It then either jumps
 * at once when the flag is true, or shows a splash ad when PlacementManager holds any ads. A null
 * or empty ad list, an exception while reading it, or a loader failure each end in jump().
 */
package app.splash.ad.ui.welcome.fragment;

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

import com.valmelor.android.base_api_keep.BaseApplication;
import app.common.util.prefs.SettingsPrefs;
import app.splash.ad.dialog.SplashConsentDialog;
import app.splash.ad.privacy.PrivacyDialogProvider;
import lib.core.ad.report.event.EventLogger;
import app.ads.callback.sdk.PlacementManager;
import app.splash.ad.ui.config.ConsentStartup;
import ad.splash.util.text.Logger;

public class StringDecoder extends AdJumpFragment {

    public static final String TAG = Logger.decode(new byte[]{}, new byte[]{});
    public LayoutWelcomFragmentBinding binding;
    public SplashConsentDialog dialog;
    /**
     * This starts as true, but onAdReady always stores false through requestAds. If onAdReady
     * never runs, for example while consent is still pending, initJump sees true and jumps without
     * an ad.
     */
    public boolean isDialog = true;


    public void onAdReady() {
        requestAds(false);
    }


    /**
     * True skips the ad and jumps, while false shows it. For example, onAdReady passes false, so
     * loadAd(false) reaches showAd().
     */
    private void loadAd(boolean hasPrivacy) {
        if (hasPrivacy) {
            jump();
        } else {
            showAd();
        }
    }

    public void showAd() {
        Logger.decode(new byte[]{}, new byte[]{});
        // A null or empty placement list, or any exception while reading it, counts as an ad
        // failure and jumps instead of loading.
        try {
            if (PlacementManager.getInstance().getAds() == null
                    || PlacementManager.getInstance().getAds().size() == 0) {
                onAdFailed();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdFailed();
            return;
        }
        // The host must be an AppCompatActivity, and binding must already be set by onCreateView.
        // The lambda routes loader failure to onAdFailed().
        new AdLoader().loadSplash((AppCompatActivity) getActivity(), binding.adContenaer, () -> {
            onAdFailed();
        });
    }

    public void onAdFailed() {
        jump();
    }

    @Override
    public void jump() {
        super.jump();
    }

    private void requestAds(boolean isDialog) {
        // The flag is stored before the permission check, so initJump later reads the same value
        // even when no ad loads here.
        this.isDialog = isDialog;
        // 若  版 本  低  于  安 卓 6， 无  需  关 注  动 态  权 限 问 题 ;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadAd(isDialog);
            return;
        }

        if (PermissionUtil.hasPermission(getActivity())) {
            loadAd(isDialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, container
                , false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 尚 未 同 意 隐 私 政 策 时 先 弹 出 隐 私 对 话 框 ;
        if (SettingsPrefs.getInstance().needsPrivacyConsent()) {
            dialog = PrivacyDialogProvider.create();

            // In this case the screen moves on with no consent saved and no ad requested.
            if (dialog == null) {
                // 防 止 出 现 空 指 针  ， 当  获 取 到  Binding 为 null， 所 以 处 理 异 常  情 况  ;
                jump();
                return;
            }
            dialog.show(getChildFragmentManager(), Logger.decode(new byte[]{}, new byte[]{}), new SplashConsentDialog.Callback2() {
                @Override
                public void onCancel() {
                    // Declining logs an event and closes the host activity. getActivity() can be
                    // null once the fragment is detached, hence the check.
                    EventLogger.log(Logger.decode(new byte[]{}, new byte[]{}));
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onConfirm() {
                    // Consent is saved and the startup work created first, then the stored
                    // dialog's create() is called and setAgreed records agreement. Only after all
                    // of that does onAdReady begin the ad flow.
                    ConsentStartup.save(BaseApplication.getContext());
                    ConsentStartup.create(BaseApplication.getContext());
                    getDialog(StringDecoder.this).create();
                    SettingsPrefs.getInstance().setAgreed();
                    onAdReady();

                    Logger.decode(new byte[]{}, new byte[]{});
                    Logger.decode(new byte[]{}, new byte[]{});
                }
            });
            // This event is logged when the dialog is shown. The return keeps onAdReady from
            // running until the user confirms.
            EventLogger.log(Logger.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 若 隐 私 政 策 已 经 签 署 ;
        onAdReady();
        Logger.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void initJump() {
        // This uses the last stored flag and does not recheck permission, unlike requestAds.
        loadAd(isDialog);
        Logger.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults) {
        super.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A static accessor that the confirm callback uses to reach this instance's dialog field.
     */
    public static SplashConsentDialog getDialog(StringDecoder fragment) {
        return fragment.dialog;
    }
}
