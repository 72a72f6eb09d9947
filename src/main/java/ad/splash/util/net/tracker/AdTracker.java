package ad.splash.util.net.tracker;

import com.google.gson.Gson;

public class AdTracker {
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
