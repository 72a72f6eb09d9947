/*
 * Sends JSON POSTs through the shared instance's OkHttp client, which has 10-second connect and
 * read timeouts. post builds the URL from the configured API URL and a path, while postTo takes a
 * full URL.
 */
package sdk.ads.base.net;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.endpoints.EndpointConfig;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts JSON to the ad service: paths under the configured API URL, or a whole URL.
 */
public class AdServiceClient {
    private static final AdServiceClient INSTANCE = new AdServiceClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    public static AdServiceClient getInstance() {
        return INSTANCE;
    }

    public void post(Context context, String path, Map<String, Object> params, Callback callback) {
        // The context is not used. With an API URL of base, the path event/app goes to
        // base/event/app, and a path starting with a slash would give a double slash.
        postTo(EndpointConfig.getApiUrl() + "/" + path, params, callback);
    }

    public void postTo(String url, Map<String, Object> params, Callback callback) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(new Gson().toJson(params), JSON)).build();
        // enqueue returns at once, and the callback runs on an OkHttp worker thread, not the main
        // thread.
        client.newCall(request).enqueue(callback);
    }
}
