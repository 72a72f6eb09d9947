package app.sdk.ads.cache.store;

import com.tencent.mmkv.MMKV;

/**
 * Keeps when the splash of a kind was last requested.
 */
public class CacheWriter {
    public static void write(String key) {
        MMKV.mmkvWithID("splash_cache").encode(key, System.currentTimeMillis());
    }
}
