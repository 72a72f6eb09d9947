/*
 * Holds the ad config's placements by scene key in one shared instance. setPlacements replaces the
 * whole map, and getAds copies its values into a new list.
 */
package app.ads.callback.sdk;

import com.valmelor.android.base_api_bean.PlacementBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad placements of the ad config, by scene key.
 */
public class PlacementManager {
    private static final PlacementManager INSTANCE = new PlacementManager();
    private Map<String, PlacementBean> placements = new HashMap<>();

    public static PlacementManager getInstance() {
        return INSTANCE;
    }

    public Map<String, PlacementBean> getPlacements() {
        return placements;
    }

    public void setPlacements(Map<String, PlacementBean> placements) {
        // The map is kept as given, not copied, so the caller's later changes show here.
        this.placements = placements;
    }

    public List<PlacementBean> getAds() {
        return new ArrayList<>(placements.values());
    }
}
