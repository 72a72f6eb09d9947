package com.valmelor.android.common;

import android.content.Context;

import com.valmelor.android.base_api_bean.ConfigBean;

import ad.splash.util.common.LogUtil;
import ad.splash.util.listener.config.ActivityDismisser;
import app.ads.callback.util.view.AdScopeListener;
import app.browser.core.BuildConfig;
import u58cbu5298u8dc6u8cadu6fb4u7d84u79fdu651du717eu8a32.u523bu69d2u5531u9567u8a74.u808cu7ded.u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad.u53a7u5365u5b69;

/**
 * Starts the app's background parts once consent is given: keep-alive, usage time and the remote config.
 */
public class AppInitializer {
    public static void init(Context context) {
        AdScopeListener.init(context);
        ad.splash.util.usage.tracker.AdListener.start();
        new Thread(() -> new ActivityDismisser(BuildConfig.flavor).蕩垁简霔帓翃崯簯釔塓鍹(new u53a7u5365u5b69<ConfigBean>() {
            @Override
            public void onNext(ConfigBean value) {
                LogUtil.log("AppInitializer", "remote config " + value);
            }

            @Override
            public void onComplete() {
            }
        })).start();
    }
}
