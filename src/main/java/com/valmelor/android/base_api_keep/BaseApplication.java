package com.valmelor.android.base_api_keep;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

/**
 * The app's Application: every context holder of the app reads it.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;
    public static final Companion companion = new Companion();

    public static Context getContext() {
        return instance;
    }

    public static boolean isMainProcess() {
        return instance != null && TextUtils.equals(Application.getProcessName(), instance.getPackageName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The ad switch that the ad service's policy answer sets. */
    public static class Companion {
        private volatile boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
