package app.splash.ad.dialog;

/**
 * The consent dialog under the name the second splash fragment uses.
 */
public class SplashConsentDialog extends app.base.sdk.dialog.ConsentDialog {
    public void create() {
        createDialog();
    }
}
