/*
 * Posts an event name and the current time in milliseconds as JSON to the ad service's event/app
 * path. The send is asynchronous and its outcome is not reported.
 */
package lib.core.ad.report.event;

import com.valmelor.android.base_api_keep.BaseApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import sdk.ads.base.net.AdServiceClient;

/**
 * Reports an app event to the ad service's "event/app" path.
 */
public class EventLogger {
    public static void log(String event) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("time", System.currentTimeMillis());
        AdServiceClient.getInstance().post(BaseApplication.getContext(), "event/app", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Failures are dropped. The response is closed so OkHttp can release its
                // connection.
                response.close();
            }
        });
    }
}
