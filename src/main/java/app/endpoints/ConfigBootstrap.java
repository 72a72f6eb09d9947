/*
 * Initializes the ConfigCenter singleton, handing it the application context instead of the
 * caller's context.
 */
package app.endpoints;

import android.content.Context;

import app.core.config.endpoints.store.ConfigCenter;

public final class ConfigBootstrap {

    public static void init(Context context) {
        ConfigCenter.getInstance().init(
                context.getApplicationContext());
    }
}
