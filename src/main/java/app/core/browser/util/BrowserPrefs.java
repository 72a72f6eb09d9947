/*
 * Reads and writes string values for the browser home in the same settings file that SettingsPrefs
 * opens, so its keys share that file with the consent flag and the weather values.
 */
package app.core.browser.util;

import app.common.util.prefs.SettingsPrefs;

/**
 * The browser home's kept values.
 */
public class BrowserPrefs {
    public static final String KEY_BACKGROUND = "key_background";

    public static String getString(String key, String defValue) {
        return SettingsPrefs.getInstance().prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SettingsPrefs.getInstance().prefs().edit().putString(key, value).apply();
    }
}
