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

import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;

import app.splash.ad.core.AdListener;
import app.splash.ad.core.SettingsPrefs;
import app.splash.ad.dialog.ActivityDismisser;
import app.splash.ad.privacy.PrivacyDialogProvider;
import app.splash.ad.report.event.EventReporter;
import app.splash.ad.sdk.AdSettings;
import app.splash.ad.ui.config.AdConfig;
import app.splash.ad.ui.permission.PermissionUtil;
import app.splash.ad.util.Logger;

public class StringDecoder extends AdJumpFragment {

    public static final String TAG = Logger.decode(new byte[]{}, new byte[]{});
    public LayoutWelcomFragmentBinding pageUrl;
    public ActivityDismisser binding;
    public boolean progressDialog = true;


    public void onAdReady() {
    }


    private void loadAd(boolean hasPrivacy) {
        if (hasPrivacy) {
            showFallback();
        } else {
            showAd();
        }
    }

    public void showAd() {
        Logger.decode(new byte[]{}, new byte[]{});
        try {
            if (AdSettings.getInstance().getAds() == null
                    || AdSettings.getInstance().getAds().size() == 0) {
                onAdFailed();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdFailed();
            return;
        }
        new SplashAdLoader().load((AppCompatActivity) getActivity(), pageUrl.adContenaer, () -> {
            onAdFailed();
        });
    }

    public void onAdFailed() {
        showFallback();
    }

    @Override
    public void showFallback() {
        super.showFallback();
    }

    private void requestAds(boolean isDialog) {
        this.progressDialog = isDialog;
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
        pageUrl = DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, container
                , false);
        return pageUrl.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 尚 未 同 意 隐 私 政 策 时 先 弹 出 隐 私 对 话 框 ;
        if (SettingsPrefs.getInstance().needsPrivacyConsent()) {
            binding = PrivacyDialogProvider.create();

            if (binding == null) {
                // 防 止 出 现 空 指 针  ， 当  获 取 到  Binding 为 null， 所 以 处 理 异 常  情 况  ;
                showFallback();
                return;
            }
            binding.show(getChildFragmentManager(), Logger.decode(new byte[]{}, new byte[]{}), new ActivityDismisser.Callback2() {
                @Override
                public void onCancel() {
                    EventReporter.track(Logger.decode(new byte[]{}, new byte[]{}));
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onConfirm() {
                    AdConfig.save(AdListener.instance());
                    AdConfig.create(AdListener.instance());
                    getBinding(StringDecoder.this).create();
                    SettingsPrefs.getInstance().setAgreed();
                    onAdReady();

                    Logger.decode(new byte[]{}, new byte[]{});
                    Logger.decode(new byte[]{}, new byte[]{});
                }
            });
            EventReporter.track(Logger.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 若 隐 私 政 策 已 经 签 署 ;
        onAdReady();
        Logger.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onRetry() {
        loadAd(progressDialog);
        Logger.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onPermissionsResult(int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults) {
        super.onPermissionsResult(requestCode, permissions, grantResults);
    }

    public static ActivityDismisser getBinding(StringDecoder fragment) {
        return fragment.binding;
    }
}
