package app.ads.callback;

import android.content.Context;
import android.os.Looper;

import unnamed.ScreenStateHandler;

/**
 * The keep-alive task: polls the screen state and broadcasts its changes.
 */
public class KeepAliveTask {
    public static void startTask(Context context) {
        new ScreenStateHandler(Looper.getMainLooper(), context.getApplicationContext()).sendEmptyMessage(1002);
    }
}
