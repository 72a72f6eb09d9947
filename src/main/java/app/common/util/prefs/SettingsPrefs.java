/*
 * Wraps the app's private "settings" preferences file as one process-wide instance. Boolean reads
 * and writes go through prefs(), which looks the file up from the application context on each
 * call. The consent pair reads and sets one flag in that file.
 */
package app.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmelor.android.base_api_keep.BaseApplication;

/**
 * The app's settings store; privacy consent is kept under "isPrivacy", as the launch screen keeps it.
 */
public class SettingsPrefs {
    public static final String FILE = "settings";
    private static final SettingsPrefs INSTANCE = new SettingsPrefs();

    public static SettingsPrefs getInstance() {
        return INSTANCE;
    }

    public SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but the new value is visible to the next read
        // at once.
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean needsPrivacyConsent() {
        // When no flag has been stored, the default false makes consent needed, so a fresh install
        // asks.
        return !getBoolean("isPrivacy", false);
    }

    public void setAgreed() {
        putBoolean("isPrivacy", true);
    }
}
