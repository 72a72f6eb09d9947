/*
 * Registers a receiver for two app-defined screen actions and the platform's user-present action.
 * Only the newest intent is kept, in a static field that is null until one arrives.
 */
package com.valmelor.android.wifimaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Keeps the last of the screen's on, off and unlock actions it was told of.
 */
public class LiveActionReceiver extends BroadcastReceiver {
    public static Intent lastIntent;

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        // These are custom action strings, not Intent.ACTION_SCREEN_OFF or ACTION_SCREEN_ON, so
        // they arrive only when something broadcasts them. The exported flag lets them come from
        // outside the app.
        filter.addAction("com.facetype.browser.action.SCREEN_OFF");
        filter.addAction("com.facetype.browser.action.SCREEN_ON");
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.getApplicationContext().registerReceiver(new LiveActionReceiver(), filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        lastIntent = intent;
    }
}
