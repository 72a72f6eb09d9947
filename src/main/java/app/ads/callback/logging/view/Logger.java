/*
 * Writes a message to the debug log under the tag "AdCallback".
 */
package app.ads.callback.logging.view;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("AdCallback", message);
    }
}
