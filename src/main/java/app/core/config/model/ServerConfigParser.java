package app.core.config.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class ServerConfigParser {
    /** {"apiUrl":..., "ptkUrl":...} to a ServerConfig; null for no config or one that is not JSON. */
    public static ServerConfig parse(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(raw);
            return new ServerConfig(json.optString("apiUrl"), json.optString("ptkUrl"));
        } catch (Exception e) {
            return null;
        }
    }
}
