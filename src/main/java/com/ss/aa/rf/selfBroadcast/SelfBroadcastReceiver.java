package com.ss.aa.rf.selfBroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the app's own user-present broadcast and keeps when the user came back.
 */
public class SelfBroadcastReceiver extends BroadcastReceiver {
    public static long lastUserPresent;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastUserPresent = System.currentTimeMillis();
    }
}
