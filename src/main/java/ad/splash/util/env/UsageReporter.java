/*
 * Posts usage parameters to the ad service's "usage" path through the shared AdServiceClient and
 * hands the outcome to a UsageCallback, using one shared instance for every caller.
 */
package ad.splash.util.env;

import com.valmelor.android.base_api_keep.BaseApplication;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import sdk.ads.base.net.AdServiceClient;

/**
 * Sends the usage time to the ad service's "usage" path.
 */
public class UsageReporter {
    private static final UsageReporter INSTANCE = new UsageReporter();

    public static UsageReporter getInstance() {
        return INSTANCE;
    }

    public void track(Map<String, Object> params, UsageCallback callback) {
        AdServiceClient.getInstance().post(BaseApplication.getContext(), "usage", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so that an HTTP error can carry it in
                // its message; string() consumes the body.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    // A non-2xx status becomes an IOException such as "HTTP 500 <body>", so
                    // callers handle transport and server failures on one path.
                    callback.onError(new IOException("HTTP " + response.code() + " " + body));
                }
            }
        });
    }
}
