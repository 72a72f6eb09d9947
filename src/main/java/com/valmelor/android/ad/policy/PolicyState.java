/*
 * Keeps two flags in SettingsPrefs: whether the policy check ran and whether it passed. Both read
 * false until written. saveResult can only set passed to true; markUnchecked is the one call that
 * clears both, so a new check starts from a clean state.
 */
package com.valmelor.android.ad.policy;

import android.content.Context;

import app.common.util.prefs.SettingsPrefs;

/**
 * Whether the policy check ran and whether it passed, kept across starts.
 */
public class PolicyState {
    public static final String KEY_CHECKED = "policy_checked";
    public static final String KEY_PASSED = "policy_passed";

    public static void markChecked(Context context) {
        SettingsPrefs.getInstance().putBoolean(KEY_CHECKED, true);
    }

    /**
     * Clears passed along with checked, so isPassed never stays true once the check is marked
     * undone.
     */
    public static void markUnchecked(Context context) {
        SettingsPrefs.getInstance().putBoolean(KEY_CHECKED, false);
        SettingsPrefs.getInstance().putBoolean(KEY_PASSED, false);
    }

    public static void saveResult(Context context) {
        SettingsPrefs.getInstance().putBoolean(KEY_PASSED, true);
    }

    public static boolean isChecked() {
        return SettingsPrefs.getInstance().getBoolean(KEY_CHECKED, false);
    }

    public static boolean isPassed() {
        return SettingsPrefs.getInstance().getBoolean(KEY_PASSED, false);
    }
}
