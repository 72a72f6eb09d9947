/*
 * Returns a new SplashConsentDialog on each call; nothing is cached.
 */
package app.splash.ad.privacy;

import app.splash.ad.dialog.SplashConsentDialog;

public class PrivacyDialogProvider {
    public static SplashConsentDialog create() {
        return new SplashConsentDialog();
    }
}
