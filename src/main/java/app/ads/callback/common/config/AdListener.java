package app.ads.callback.common.config;

import java.util.ArrayList;
import java.util.List;

import app.ads.callback.common.PreferenceStore;

/**
 * The ad config's switches and values as parseConfig sets them.
 */
public class AdListener {
    public static String waterfall;
    public static boolean download;
    public static String ka;
    public static boolean news;
    public static boolean dialog;
    public static boolean video;
    public static String miAndroidId;
    public static boolean huaweiAd;
    public static boolean keepaliveIcon;
    public static boolean reader;
    public static boolean configLoaded;
    public static boolean appLoadInfoLoaded;
    public static boolean adHomeEnable;
    public static int adHomeIntervalTime;
    public static int tabSwitchIntervalTime;
    public static boolean tabSwitchEnable;
    public static int timerMinute;
    /** The timer counts of the config. */
    public static List<Integer> timerCount = new ArrayList<>();
    /** The timer counts in use today. */
    public static List<Integer> todayTimerCount = new ArrayList<>();

    /** Keeps the dialog and news switches for the next start. */
    public static class AdConfig {
        private boolean dialog;
        private boolean news;

        public AdConfig setDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public AdConfig setNews(boolean news) {
            this.news = news;
            return this;
        }

        public void apply() {
            PreferenceStore.preferences.edit().putBoolean("dialog", dialog).putBoolean("news", news).apply();
        }
    }
}
