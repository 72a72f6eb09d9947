/*
 * Writes a message to the Android debug log under the given tag.
 */
package ad.splash.util.common;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
