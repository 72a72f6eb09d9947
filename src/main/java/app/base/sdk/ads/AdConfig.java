/*
 * Creates a new consent dialog for the splash flow to show.
 */
package app.base.sdk.ads;

import app.base.sdk.dialog.ConsentDialog;

public class AdConfig {
    public static ConsentDialog createDialog() {
        return new ConsentDialog();
    }
}
