// Stand-in for the Umeng common SDK (com.umeng.commonsdk): the OAID is the device's Android ID, handed over on
// a worker thread as the SDK does.
package com.umeng.commonsdk;

import android.content.Context;
import android.provider.Settings;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Thread(() -> listener.onGetOaid(
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))).start();
    }
}
