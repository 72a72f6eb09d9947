/*
 * Exposes the app settings' SharedPreferences, fetched once when the class loads.
 */
package app.ads.callback.common;

import android.content.SharedPreferences;

import app.common.util.prefs.SettingsPrefs;

public class PreferenceStore {
    public static final SharedPreferences preferences = SettingsPrefs.getInstance().prefs();
}
