package ad.splash.util.common;

import app.browser.core.BuildConfig;

public class AdActivityLauncher {
    public static String getAppId() {
        return BuildConfig.applicationId;
    }
}
