package app.splash.ad.ui.config;

import android.content.Context;

import com.valmelor.android.common.AppInitializer;
import com.valmelor.android.sdk.init.SdkInitializer;

/**
 * What consent starts, in the launch screen's order: the ad SDK, then the app's background parts.
 */
public class ConsentStartup {
    public static void save(Context context) {
        SdkInitializer.init(context);
    }

    public static void create(Context context) {
        AppInitializer.init(context);
    }
}
