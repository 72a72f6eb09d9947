package app.splash.ad.dialog;

/**
 * The consent dialog under the name the second splash fragment uses.
 */
public class ActivityDismisser extends app.base.sdk.dialog.ActivityDismisser {
    public void create() {
        createDialog();
    }
}
