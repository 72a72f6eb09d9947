package com.ss.aa.utils;

import android.content.Context;
import android.os.Build;

/**
 * The device check before the policy check: an emulator fails it.
 */
public class CheckUtils {
    public static boolean check(Context context) {
        return !(Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu"));
    }
}
