/*
 * Registers a receiver for battery-change broadcasts and keeps the newest intent in a static
 * field, which stays null until the first broadcast arrives.
 */
package com.valmelor.android.wifimaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Keeps the last of the battery state it was told of.
 */
public class BatteryReceiver extends BroadcastReceiver {
    public static Intent lastIntent;

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Battery changes are sticky, so the current state is delivered right after registering.
        // Each call adds another receiver instance, so this should run once.
        context.getApplicationContext().registerReceiver(new BatteryReceiver(), filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        lastIntent = intent;
    }
}
