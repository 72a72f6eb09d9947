/*
 * The ad config from the ad service: settings in config, the placement list in adKey, SDK ids in
 * adSdkInit, and the strategy. Fields are public and keep the service's key names. As Java fields
 * they start null, false or zero until they are set.
 */
package com.valmelor.android.base_api_bean;

import java.util.List;

/**
 * The ad config as the ad service sends it.
 */
public class ConfigBean {
    public Config config;
    public List<PlacementBean> adKey;
    public AdSdkInit adSdkInit;
    public Strategy strategy;

    /** A config verifies when it has its settings and a strategy key. */
    public boolean verityConfig() {
        // The checks run left to right, so a null strategy is never dereferenced. An empty key
        // fails, while any non-empty key with a non-null config passes. adKey and adSdkInit are
        // not checked.
        return config != null && strategy != null && strategy.key != null && !strategy.key.isEmpty();
    }

    public static class Config {
        public String ka;
        public String kp;
        public String waterfall;
        public boolean download;
        public boolean news;
        public boolean dialog;
        public boolean video;
        public String mi_android_id;
        public boolean huawei_ad;
        public boolean keepalive_icon;
        public boolean reader;
        /** Packages whose install state is reported. */
        public List<String> appLoadInfo;
        public String ad_lock;
        public int hour_turn_time;
        public AdHomeTimeBean ad_home;
        public TabSwitch tabSwitch;
        public int timerMinute;
        public List<Integer> timerCount;
    }

    /**
     * Same pair of fields as AdHomeTimeBean, for the tab switch.
     */
    public static class TabSwitch {
        public int interval_time;
        public boolean enable;
    }

    public static class AdSdkInit {
        public String topon_appkey;
        public String topon_appid;
        public String csj_appid;
        public String csj_first_splash;
        public String ks_appid;
        public long ks_contentid;
    }

    public static class Strategy {
        public String key;
    }
}
