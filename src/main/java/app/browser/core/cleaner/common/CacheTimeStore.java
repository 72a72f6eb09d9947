/*
 * Stores and reads each cache's time in the app settings under "cache_time_" plus the key.
 * getCacheTime returns defValue for a key that was never set.
 */
package app.browser.core.cleaner.common;

import app.common.util.prefs.SettingsPrefs;

/**
 * When each cleaner cache was made, kept across starts.
 */
public class CacheTimeStore {
    public static void setCacheTime(String key, long time) {
        SettingsPrefs.getInstance().prefs().edit().putLong("cache_time_" + key, time).apply();
    }

    public static long getCacheTime(String key, long defValue) {
        return SettingsPrefs.getInstance().prefs().getLong("cache_time_" + key, defValue);
    }
}
