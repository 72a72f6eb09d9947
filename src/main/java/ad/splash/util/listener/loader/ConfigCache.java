package ad.splash.util.listener.loader;

import android.content.Context;

/**
 * The remote config's store: the ad config's own cache, which parseConfig applies.
 */
public class ConfigCache {
    public static String readCache(Context context) {
        return app.ads.callback.util.config.AdLoader.getCachedConfig(context);
    }

    public static void saveConfig(String json, int type) {
        app.ads.callback.util.config.AdLoader.parseConfig(json, type);
    }
}
