/*
 * Shows a splash ad inside a caller-supplied container and signals the caller through
 * FinishCallback when the splash is over. A persisted MMKV boolean picks the path. While it reads
 * true, loadSplash requests a TTAdSdk splash ad and reports its request, fill and show to ADTJ
 * under one random id. It then clears the flag, so later calls take the second path. That path
 * hands the activity, container and a key to an AutoConfigAdViewScope, which is also registered on
 * the activity's lifecycle.
 */
package app.sdk.ads.splash.welcome.ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valmelor.android.api_tj.ad_tj.ADTJ;
import com.valmelor.android.api_tj.ad_tj.AdINfo;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;
import com.valmelor.android.wifimaster.outlive.view.AutoConfigAdViewScope;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

import app.sdk.ads.cache.store.CacheWriter;
import app.sdk.ads.config.AdSizes;
import app.ads.callback.common.common.SplashConfig;
import app.sdk.ads.platform.setup.AdSetup;
import app.sdk.ads.splash.view.config.AdViewConfig;
import app.sdk.ads.splash.view.listener.LoadCallback;
import ad.splash.util.text.Logger;
import logging.tree.LogTree;

public class AdLoader {

    public static final String KEY = Logger.decode(new byte[]{}, new byte[]{});

    // True until the SDK splash has been requested once; disable() clears it.
    public static boolean isEnabled() {
        // The default of true applies when the key has never been written, so the first call on a
        // fresh install takes the SDK splash path.
        return MMKV.defaultMMKV().decodeBool(Logger.decode(new byte[]{}, new byte[]{}), true);
    }

    public static void disable() {
        // MMKV persists this write, so the false value survives app restarts.
        MMKV.defaultMMKV().encode(Logger.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * dismisser may be null, and every finish() call below checks it first; the SDK callbacks run
     * asynchronously, after this method has returned.
     */
    public void loadSplash(AppCompatActivity activityScope, ViewGroup container, FinishCallback dismisser) {
        if (isEnabled()) {
            CacheWriter.write(Logger.decode(new byte[]{}, new byte[]{}));
            AdSetup.prepare();
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activityScope);
            LogTree.tag(Logger.decode(new byte[]{}, new byte[]{})).log(Logger.decode(new byte[]{}, new byte[]{}) + SplashConfig.csjFirstSplash);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(SplashConfig.csjFirstSplash)
                    .setExpressViewAcceptedSize(AdSizes.width(activityScope), AdSizes.height(activityScope))
                    .build();
            // A fresh id per call lets the request, fill and show reports for this one ad be
            // matched together.
            var adReqUid = UUID.randomUUID().toString();
            ADTJ.onAdReq(adReqUid, Logger.decode(new byte[]{}, new byte[]{}), null);
            // The last argument is the load timeout in milliseconds; on expiry onTimeout runs.
            ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int i, String s) {
                    Logger.decode(new byte[]{}, new byte[]{});
                    // The error code and message are not used; any load error just ends the
                    // splash.
                    if (dismisser != null) dismisser.finish();
                }

                @Override
                public void onTimeout() {
                    Logger.decode(new byte[]{}, new byte[]{});
                    Logger.decode(new byte[]{}, new byte[]{});
                    if (dismisser != null) dismisser.finish();
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    // Fill is reported before the null check, so a null ad still counts as filled.
                    ADTJ.onAdFull(adReqUid, Logger.decode(new byte[]{}, new byte[]{}), null);
                    Logger.decode(new byte[]{}, new byte[]{});
                    if (ttSplashAd != null) {
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                            @Override
                            public void onAdClicked(View view, int i) {
                            }

                            @Override
                            public void onAdShow(View view, int i) {
                                AdINfo adINfo = new AdINfo();
                                adINfo.setAdSourceId(SplashConfig.csjFirstSplash);
                                // The show report carries the slot's code id as the ad source id.
                                ADTJ.onAdShow(adReqUid, Logger.decode(new byte[]{}, new byte[]{}), adINfo);

                            }

                            @Override
                            public void onAdSkip() {
                                if (dismisser != null) dismisser.finish();
                            }

                            @Override
                            public void onAdTimeOver() {
                                if (dismisser != null) dismisser.finish();
                            }
                        });
                        View view = ttSplashAd.getSplashView();
                        if (view != null) {
                            // Removing the view first keeps addView from throwing when the view is
                            // already a child of this container.
                            container.removeView(view);
                            container.addView(view);
                        } else {
                            // With no view to display, the splash ends at once instead of waiting
                            // on callbacks that cannot come.
                            if (dismisser != null) dismisser.finish();
                        }

                    } else {
                        if (dismisser != null) dismisser.finish();
                    }

                }

            }, 5000);
            // The container is shown right after the request is issued, before any ad has loaded.
            if (container != null)
                container.setVisibility(View.VISIBLE);
            // The flag is cleared as soon as the request is issued, not on success, so an error or
            // timeout on this first request still sends later calls down the other path.
            disable();
        } else {
            // Without an activity the scope cannot be configured, so the splash ends immediately.
            if (activityScope == null) {
                if (dismisser != null)
                    dismisser.finish();
                return;
            }
            AdScope adScope = new AutoConfigAdViewScope();
            AdViewConfig adConfig = new AdViewConfig();
            adConfig.setActivity(activityScope);
            adConfig.setKey(Logger.decode(new byte[]{}, new byte[]{}));
            adConfig.setContainer(container);
            // Only onComplete ends the splash; onFail is empty, so after a failure finish() runs
            // only if the scope also reports completion.
            adScope.load(adConfig, new LoadCallback() {
                @Override
                public void onFail() {

                }

                @Override
                public void onComplete() {
                    if (dismisser != null)
                        dismisser.finish();
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }

            });
            // The observer is added after loading starts, so the scope also receives the
            // activity's lifecycle events.
            activityScope.getLifecycle().addObserver(adScope);
        }
    }


    /**
     * The caller implements finish() to leave the splash screen; it may run on an SDK callback
     * thread path.
     */
    public interface FinishCallback {
        void finish();
    }

}
