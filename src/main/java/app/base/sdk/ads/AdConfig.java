package app.base.sdk.ads;

import app.base.sdk.dialog.ActivityDismisser;

public class AdConfig {
    public static ActivityDismisser createDialog() {
        return new ActivityDismisser();
    }
}
