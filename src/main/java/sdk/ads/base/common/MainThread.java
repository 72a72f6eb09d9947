/*
 * Runs a task on the main thread: at once when already there, otherwise posted to the main looper
 * to run later.
 */
package sdk.ads.base.common;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
