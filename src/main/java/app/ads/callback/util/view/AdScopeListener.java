package app.ads.callback.util.view;

import android.content.Context;

import com.valmelor.android.wifimaster.live.TimeReceiver;
import com.valmelor.android.wifimaster.receiver.BatteryReceiver;
import com.valmelor.android.wifimaster.receiver.LiveActionReceiver;
import com.valmelor.android.wifimaster.receiver.PackageStateReceiver;

import app.ads.callback.KeepAliveTask;
import ad.splash.util.text.Logger;
import app.ads.callback.util.common.BaiduKeyStore;

public class AdScopeListener {
    public static boolean initialized = false;

    public static void init(Context context) {
        app.ads.callback.logging.view.Logger.log(Logger.decode(new byte[]{}, new byte[]{}) + initialized + "  " + context);
        if(initialized) {
            return;
        }
        initialized = true;

        TimeReceiver receiver;

        LiveActionReceiver.register(context);
        KeepAliveTask.startTask(context);
        PackageStateReceiver.register(context);
        BatteryReceiver.registerReceiver(context);

        receiver = TimeReceiver.Companion.getInstance();
        receiver.register(context);
        receiver.postUpdateTime(context);
        BaiduKeyStore.getBaiduKey();
        TimerAdRule.instance.isTimerCanshow();

        app.ads.callback.logging.view.Logger.log(Logger.decode(new byte[]{}, new byte[]{}));
    }
}
