/*
 * Keeps per-page counters of ad requests and shows and a list of logged events. All three are
 * static collections, updated under the class lock by these methods.
 */
package sdk.ads.base.net.event;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-side ad statistics: requests and shows per page, and the events the ad service answered with.
 */
public class AdStats {
    public static final Map<String, Integer> requests = new HashMap<>();
    public static final Map<String, Integer> shows = new HashMap<>();
    public static final List<Map<String, Object>> events = new ArrayList<>();

    public static synchronized void requestAd(String page) {
        // merge adds 1 to the count or starts it at 1, so two requestAd("home") calls leave 2.
        requests.merge(page, 1, Integer::sum);
    }

    public static synchronized void markShown(String page) {
        shows.merge(page, 1, Integer::sum);
    }

    public static synchronized void logEvent(String name, Map<String, Object> params) {
        // The params are copied so the stored event has its own map. A name key already in params
        // is overwritten.
        Map<String, Object> event = new HashMap<>(params);
        event.put("name", name);
        events.add(event);
        Log.d("AdStats", name + " " + params);
    }
}
