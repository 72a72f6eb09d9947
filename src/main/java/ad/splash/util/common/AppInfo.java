/*
 * Returns the app's application id from the core module's BuildConfig.
 */
package ad.splash.util.common;

import app.browser.core.BuildConfig;

public class AppInfo {
    public static String getAppId() {
        return BuildConfig.applicationId;
    }
}
