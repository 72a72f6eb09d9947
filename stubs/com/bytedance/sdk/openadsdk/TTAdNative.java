// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not rebuilt here.
// A splash request answers on the main thread, as TTAdSdk.splashMode says: a placeholder splash, no fill, or
// a timeout.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        String mode = TTAdSdk.splashMode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("NO_FILL".equals(mode)) {
                listener.onError(20001, "no fill");
            } else if ("TIMEOUT".equals(mode)) {
                listener.onTimeout();
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context, slot));
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
