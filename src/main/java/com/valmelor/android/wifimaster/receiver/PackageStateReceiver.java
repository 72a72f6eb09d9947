/*
 * Registers a receiver for package added and removed broadcasts and keeps only the newest intent,
 * which is null until one arrives.
 */
package com.valmelor.android.wifimaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Keeps the last of app installs and removals it was told of.
 */
public class PackageStateReceiver extends BroadcastReceiver {
    public static Intent lastIntent;

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, and a filter without this scheme would match
        // none of them.
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(new PackageStateReceiver(), filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        lastIntent = intent;
    }
}
