/*
 * Writes launch-screen page events to the debug log under the tag "ReportManager"; log writes
 * under the caller's tag.
 */
package ad.splash.util.view;

import android.app.Activity;
import android.util.Log;

/**
 * Page reports of the launch screen, written to the log.
 */
public class ReportManager {
    public static final String SPLASH = "splash";
    private static final String TAG = "ReportManager";

    public static void init(Activity activity) {
        // getLocalClassName gives the activity's class name relative to the app's package.
        Log.d(TAG, "init " + activity.getLocalClassName());
    }

    public static void onPageResume(String page, Activity activity) {
        Log.d(TAG, "page " + page + " resumed in " + activity.getLocalClassName());
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
