// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not rebuilt here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    /** What the next splash request gets: FILL, NO_FILL or TIMEOUT. Tests set it. */
    public static String splashMode = "FILL";
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }
    }
}
