package com.valmelor.android.sdk.init;

import android.content.Context;

import ad.splash.util.common.AppInfo;
import ad.splash.util.common.SdkHolder;

/**
 * Starts the ad SDK; the launch screen calls it only after consent.
 */
public class SdkInitializer {
    public static void init(Context context) {
        SdkHolder.sdk.init(AppInfo.getAppId());
    }
}
