package com.valmelor.android.track;

import com.valmelor.android.base_api_bean.PlacementBean;

import app.ads.callback.sdk.PlacementManager;
import app.ads.callback.util.config.AdScopeListener;

/**
 * The launch's ad target: the ad id placed on the splash scene by the ad config, or null.
 */
public class SplashTarget {
    private static final SplashTarget INSTANCE = new SplashTarget();

    public static SplashTarget getInstance() {
        return INSTANCE;
    }

    public String getLaunchTarget() {
        PlacementBean placement = PlacementManager.getInstance().getPlacements().get(AdScopeListener.SPLASH_KEY);
        return placement == null ? null : placement.ad_id;
    }
}
