/*
 * Loads a splash ad through the TTAdSdk API into a caller's container, for the placement that the
 * ad config gives the requested key. show() turns a slot request into an AdViewConfig and maps
 * load()'s callbacks onto the listener's loading, completion and next-page steps. The container is
 * kept in a field so the SDK's answer and onDestroy reach the same view.
 */
package com.valmelor.android.wifimaster.outlive.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valmelor.android.base_api_bean.PlacementBean;

import app.ads.callback.sdk.PlacementManager;
import app.browser.ad.sdk.scope.view.listener.AdShowListener;
import app.browser.ad.sdk.scope.view.request.AdSlotRequest;
import app.sdk.ads.splash.view.config.AdViewConfig;
import app.sdk.ads.splash.view.listener.LoadCallback;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;

/**
 * The app's config-driven ad view: the placement that the ad config gives its key is loaded from the ad
 * SDK into the container; without one, or without a fill, it fails and completes.
 */
public class AutoConfigAdViewScope implements AdScope {
    /**
     * Set only once a placement is found; a later load replaces it.
     */
    private ViewGroup container;

    @Override
    public void load(AdViewConfig config, LoadCallback callback) {
        // Looks the key up among PlacementManager's placements; with no placement there is no ad
        // id to ask for.
        PlacementBean placement = PlacementManager.getInstance().getPlacements().get(config.getKey());
        // Like every failure path here, this calls onFail and then onComplete, so the caller
        // always gets a completion even when nothing was shown.
        if (placement == null || config.getActivity() == null) {
            callback.onFail();
            callback.onComplete();
            return;
        }
        container = config.getContainer();
        AdSlot slot = new AdSlot.Builder().setCodeId(placement.ad_id).build();
        // The last argument, 5000, is the load timeout in milliseconds; when it passes, onTimeout
        // fires instead of a load.
        TTAdSdk.getAdManager().createAdNative(config.getActivity()).loadSplashAd(slot,
                new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        callback.onFail();
                        callback.onComplete();
                    }

                    @Override
                    public void onTimeout() {
                        callback.onFail();
                        callback.onComplete();
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // Skip and time-over end the ad the same way, onDismiss and then
                        // onComplete; a click is ignored.
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                callback.onShow();
                            }

                            @Override
                            public void onAdSkip() {
                                callback.onDismiss();
                                callback.onComplete();
                            }

                            @Override
                            public void onAdTimeOver() {
                                callback.onDismiss();
                                callback.onComplete();
                            }
                        });
                        // Clearing the container first leaves only this splash view in it.
                        container.removeAllViews();
                        container.addView(ad.getSplashView());
                        container.setVisibility(View.VISIBLE);
                    }
                }, 5000);
    }

    @Override
    public void show(AdSlotRequest config, AdShowListener listener) {
        // The request's position becomes the placement key that load() looks up.
        AdViewConfig viewConfig = new AdViewConfig();
        viewConfig.setActivity(config.getActivity());
        viewConfig.setKey(config.getPosition());
        viewConfig.setContainer(config.getContainer());
        // Loading is hidden on failure or once the ad shows. A shown ad that is skipped gives the
        // listener hideLoading, then toNextAndFinish, then onComplete; a failed load gives
        // hideLoading, then onComplete.
        listener.showLoading();
        load(viewConfig, new LoadCallback() {
            @Override
            public void onFail() {
                listener.hideLoading();
            }

            @Override
            public void onComplete() {
                listener.onComplete();
            }

            @Override
            public void onShow() {
                listener.hideLoading();
            }

            @Override
            public void onDismiss() {
                listener.toNextAndFinish();
            }
        });
    }

    /**
     * Empties the container when the owner is destroyed, and only if a load got as far as storing
     * it.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
