/*
 * Posts to the ad service's PTK URL and turns the JSON answer into data or a failure code for a
 * RequestCallback. The body merges the caller's headers with appId, channel and params. Transport
 * failures report -1, unparseable bodies report the HTTP status, and other answers report their
 * own code.
 */
package ad.splash.util.net;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import app.endpoints.EndpointConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import sdk.ads.base.net.AdServiceClient;

/**
 * Requests to the ad service's PTK URL. An answer {"code":0,"data":{...}} gives its data; any other answer,
 * or no answer, is a failure with its code (-1 without one).
 */
public class ApiClient {
    private static final ApiClient CLIENT = new ApiClient();

    public static ApiClient getClient() {
        return CLIENT;
    }

    public void request(String appId, String path, Map<String, Object> params, String channel,
                        Map<String, Object> headers, RequestCallback callback) {
        // The TreeMap copies the headers in sorted key order, and the three puts below overwrite
        // any header of the same name.
        Map<String, Object> body = new TreeMap<>(headers);
        body.put("appId", appId);
        body.put("channel", channel);
        body.put("params", params);
        // A null or empty path targets the PTK URL itself; the path "x" gives "<PTK URL>/x".
        String url = EndpointConfig.getPtkUrl() + (TextUtils.isEmpty(path) ? "" : "/" + path);
        AdServiceClient.getInstance().postTo(url, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject answer;
                try {
                    answer = new JSONObject(response.body().string());
                } catch (Exception e) {
                    callback.onFailure(response.code(), e);
                    return;
                }
                // A missing code reads as -1. Success needs both code 0 and an object under
                // "data", so {"code":0} alone still fails with code 0.
                int code = answer.optInt("code", -1);
                JSONObject data = answer.optJSONObject("data");
                if (code != 0 || data == null) {
                    callback.onFailure(code, new IOException(answer.optString("msg")));
                } else {
                    callback.onSuccess(data);
                }
            }
        });
    }
}
