package app.ads.callback.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDKs with the ids the config gives.
 */
public class AdSdkInitializer {
    public static String toponAppKey;
    public static String toponAppId;

    /** The TopOn SDK is not part of this build: its keys are kept for when it is. */
    public static void initTopOn(String appKey, String appId) {
        toponAppKey = appKey;
        toponAppId = appId;
    }

    public static void init(Context context, String appId, String appName) {
        TTAdSdk.init(context, appId);
    }
}
