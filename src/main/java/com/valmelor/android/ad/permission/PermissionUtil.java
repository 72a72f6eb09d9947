package com.valmelor.android.ad.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.common.util.prefs.SettingsPrefs;

public class PermissionUtil {
    /** The request code whose result the launch screen resumes its check on. */
    public static final int REQUEST_PHONE_STATE = 12;
    public static final String KEY_PHONE_STATE = "phone_state_granted";

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when the phone state may be read; otherwise asks for it and gives false. */
    public static boolean hasPermission(Activity activity) {
        if (hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                REQUEST_PHONE_STATE);
        return false;
    }

    public static void onPhoneStateGranted() {
        SettingsPrefs.getInstance().putBoolean(KEY_PHONE_STATE, true);
    }
}
