/*
 * Shows a splash ad in a welcome-screen fragment. Once the view is inflated it initializes the ad
 * SDK and then asks for an ad. On Android versions below 6 the ad loads at once, and on later
 * versions only when PermissionUtil reports the permission is held. A failure reported by the
 * loader goes through onAdFailed() to jump().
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

import app.ads.callback.sdk.AdSdkInitializer;
import ad.splash.util.text.Logger;

public class AdTracker extends AdJumpFragment {

    public static final String key = Logger.decode(new byte[]{}, new byte[]{});

    public LayoutWelcomFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because loadAd reads its ad container later, so loadAd
        // can only run after this method has set it.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, container, false);
        return binding.getRoot();
    }

    /**
     * @param view               根布局
     * @param savedInstanceState buddle 值
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // SDK initialization happens here, before requestAds makes any ad request.
        AdSdkInitializer.init(getActivity(), Logger.decode(new byte[]{}, new byte[]{}), Logger.decode(new byte[]{}, new byte[]{}));
        requestAds();
    }


    private void requestAds() {
        // 若  版 本  低  于  安 卓 6， 无  需  关 注  动 态  权 限 问 题 ;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadAd();
            return;
        }

        // Without permission nothing loads on this path. The other route into loadAd is initJump,
        // which is declared by the base class.
        if (PermissionUtil.hasPermission(getActivity())) {
            loadAd();
        }
    }


    public void loadAd() {
        Logger.decode(new byte[]{}, new byte[]{});
        // getActivity() is cast to AppCompatActivity, so the host activity must be one. The lambda
        // is the loader's failure callback and sends the user on through onAdFailed().
        new AdLoader().loadSplash((AppCompatActivity) getActivity(), binding.adContenaer, () -> {
            onAdFailed();
        });
    }

    public void onAdFailed() {
        jump();
    }

    @Override
    public void jump() {
        // This only delegates to the base-class navigation, and onAdFailed is the route to it
        // here.
        super.jump();
    }

    @Override
    public void initJump() {
        // This loads the ad directly, with none of the permission check that requestAds makes.
        loadAd();
    }

    @Override
    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go straight to the base class and get no handling here.
        super.handlePermissionsResult(requestCode, permissions, grantResults);
    }

}
