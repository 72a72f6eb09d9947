/*
 * Converts the activity's display size from pixels to dp by dividing by the density. For example,
 * 1080 px wide at density 3.0 gives 360 dp.
 */
package app.sdk.ads.config;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The splash's size: the whole screen, in dp.
 */
public class AdSizes {
    public static float width(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static float height(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }
}
