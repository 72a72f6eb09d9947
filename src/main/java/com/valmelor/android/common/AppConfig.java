package com.valmelor.android.common;

import app.browser.core.BuildConfig;

public class AppConfig {
    /** When true, a device that fails CheckUtils still goes through the caller's own policy check. */
    public static boolean skipAudit = false;
    public static final String versionName = BuildConfig.versionName;
}
