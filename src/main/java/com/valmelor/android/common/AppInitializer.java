package com.valmelor.android.common;

import android.content.Context;

import ad.splash.util.common.LogUtil;
import ad.splash.util.listener.config.ActivityDismisser;
import app.ads.callback.util.view.AdScopeListener;
import app.browser.core.BuildConfig;

/**
 * Starts the app's background parts once consent is given: keep-alive, usage time and the remote config.
 */
public class AppInitializer {
    public static void init(Context context) {
        AdScopeListener.init(context);
        ad.splash.util.usage.tracker.AdListener.start();
        new Thread(() -> new ActivityDismisser(BuildConfig.flavor).subscribe(
                value -> LogUtil.log("AppInitializer", "remote config " + value))).start();
    }
}
