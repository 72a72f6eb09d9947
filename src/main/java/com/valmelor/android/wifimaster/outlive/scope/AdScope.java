package com.valmelor.android.wifimaster.outlive.scope;

import androidx.lifecycle.DefaultLifecycleObserver;

import app.browser.ad.sdk.scope.view.listener.AdShowListener;
import app.browser.ad.sdk.scope.view.request.AdSlotRequest;
import app.sdk.ads.splash.view.config.AdViewConfig;
import app.sdk.ads.splash.view.listener.LoadCallback;

/**
 * An ad view that loads into a container and follows its activity's lifecycle.
 */
public interface AdScope extends DefaultLifecycleObserver {
    void load(AdViewConfig config, LoadCallback callback);

    void show(AdSlotRequest config, AdShowListener listener);
}
