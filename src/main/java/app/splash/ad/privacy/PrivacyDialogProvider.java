package app.splash.ad.privacy;

import app.splash.ad.dialog.ActivityDismisser;

public class PrivacyDialogProvider {
    public static ActivityDismisser create() {
        return new ActivityDismisser();
    }
}
