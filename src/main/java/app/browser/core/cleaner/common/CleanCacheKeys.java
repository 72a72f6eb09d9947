package app.browser.core.cleaner.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.browser.core.cleaner.viewmodel.AdListener;

/**
 * The cleaner's cache keys: one cache a day, kept under "clean_" and the day; its progress is the share of
 * the scan done.
 */
public class CleanCacheKeys {
    public static final String PREFIX = "clean_";
    public static volatile double progress;

    public static String getCurrentKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Whether the current key's cache is younger than three hours. */
    public static boolean isCacheValid() {
        long time = CacheTimeStore.getCacheTime(getCacheKeyFor(getCurrentKey(), true), 0L);
        return System.currentTimeMillis() - time < AdListener.cacheDuration;
    }

    public static String getCacheKeyFor(Object value, boolean prefixed) {
        return prefixed ? PREFIX + value : String.valueOf(value);
    }

    public static double getProgress() {
        return progress;
    }
}
