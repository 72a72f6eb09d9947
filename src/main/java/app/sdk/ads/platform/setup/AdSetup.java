package app.sdk.ads.platform.setup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valmelor.android.base_api_keep.BaseApplication;

import app.ads.callback.adid.AdIds;

public class AdSetup {
    /** Starts the splash SDK with the app id the ad config gives. */
    public static void prepare() {
        TTAdSdk.init(BaseApplication.getContext(), AdIds.csjAppId);
    }
}
