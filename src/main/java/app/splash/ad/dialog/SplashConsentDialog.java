package app.splash.ad.dialog;

import app.base.sdk.dialog.ConsentDialog;

/**
 * The consent dialog under the name the second splash fragment uses.
 */
public class SplashConsentDialog extends ConsentDialog {
    public void create() {
        createDialog();
    }
}
