package app.core.config.endpoints.store;

import android.content.Context;

/**
 * The config centre's raw server config, kept in the "config_center" preferences under "raw_config":
 * the setting that points the app at an ad service.
 */
public class ConfigCenter {
    public static final String PREFS = "config_center";
    public static final String KEY_RAW = "raw_config";
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private Context context;

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public String getRawConfig() {
        return context == null ? null
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_RAW, null);
    }
}
