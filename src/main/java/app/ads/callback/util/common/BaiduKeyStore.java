package app.ads.callback.util.common;

import com.tencent.mmkv.MMKV;

import app.ads.callback.util.config.AdScopeListener;

public class BaiduKeyStore {
    /** The Baidu ad key kept by the ad config, or null. */
    public static String getBaiduKey() {
        return MMKV.defaultMMKV().decodeString(AdScopeListener.BAIDU_KEY);
    }
}
