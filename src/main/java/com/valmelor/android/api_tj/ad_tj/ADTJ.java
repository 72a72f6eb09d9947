/*
 * Reports ad lifecycle events (request, show, failure, full, close, click) to a server. Each on*
 * method builds a map with the event name, page and uuid, plus the ad info turned into a map when
 * one is given. It then passes the map to doReq, which posts it asynchronously to the event/ad
 * endpoint through one shared client. Request and show also update local AdStats records keyed by
 * page. Each server response body is passed on as an AdStats event on the main thread.
 */
package com.valmelor.android.api_tj.ad_tj;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import sdk.ads.base.common.MainThread;
import com.valmelor.android.base_api_keep.BaseApplication;
import sdk.ads.base.net.AdServiceClient;
import sdk.ads.base.net.convert.ToUtil;
import sdk.ads.base.net.event.AdStats;

public class ADTJ {

    public static final String TAG = "";

    public static final String AD_REQUEST = "ad_request";

    public static final String AD_CLICK = "ad_click";

    public static final String AD_CLOSE = "ad_close";

    public static final String AD_FULL = "ad_full";

    public static final String AD_REQUEST_FAILED = "ad_request_failed";
    public static final String AD_SHOW = "ad_show";


    /**
     * One client is obtained when the class loads, and every doReq call posts through it.
     */
    public static AdServiceClient netManager = AdServiceClient.getInstance();

    public static void onAdReq(String uuid, String page, AdINfo adINfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", AD_REQUEST);
        map.put("page", page);
        map.put("uuid", uuid);
        // The time is sent as milliseconds since the epoch, turned into a String by concatenation
        // rather than sent as a Long.
        map.put("ad_time", "" + System.currentTimeMillis());
        // Info is optional: when adINfo is null the key is left out rather than sent with a null
        // value.
        if (adINfo != null)
            map.put("info", ToUtil.toMap(adINfo));

        doReq(page, map);

        // The AdStats update runs only after the post has been started, and only for a non-empty
        // page because it is keyed by page. Any exception it throws is printed and swallowed, so
        // the caller never sees it.
        if (!TextUtils.isEmpty(page))
            try {
                AdStats.requestAd(page);
            } catch (Exception e) {
                e.printStackTrace();

            }
    }

    /**
     * The post is asynchronous. Its callback runs on an OkHttp background thread, so the body is
     * read there and only the logging step is sent to the main thread.
     */
    public static void doReq(String act, Map<String, Object> map) {
        netManager.post(BaseApplication.getContext(), "event/ad", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the whole body, so it is read once into a local that
                // the Runnable can capture.
                String body = response.body().string();
                // Forward the raw server response as an event on the main thread
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Map<String, Object> params = new HashMap<>();
                            params.put("response", body);
                            AdStats.logEvent("tj_ad_server_error", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    public static void onAdShow(String uuid, String page, AdINfo adINfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", AD_SHOW);
        map.put("page", page);
        map.put("uuid", uuid);
        map.put("ad_time", "" + System.currentTimeMillis());
        if (adINfo != null)
            map.put("info", ToUtil.toMap(adINfo));

        doReq(page, map);

        if (!TextUtils.isEmpty(page))
            try {
                AdStats.markShown(page);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    /**
     * Unlike request, show and full, the failure, close and click events send no ad_time, and none
     * of them updates AdStats.
     */
    public static void onAdFail(String uuid, String page, AdINfo adINfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", AD_REQUEST_FAILED);
        map.put("page", page);
        map.put("uuid", uuid);
        if (adINfo != null)
            map.put("info", ToUtil.toMap(adINfo));

        doReq(page, map);
    }

    /**
     * Full sends ad_time like request and show, but unlike them it updates no AdStats record.
     */
    public static void onAdFull(String uuid, String page, AdINfo adINfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", AD_FULL);
        map.put("page", page);
        map.put("uuid", uuid);
        map.put("ad_time", "" + System.currentTimeMillis());

        if (adINfo != null)
            map.put("info", ToUtil.toMap(adINfo));

        doReq(page, map);
    }

    public static void onAdClose(String uuid, String page, AdINfo adINfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", AD_CLOSE);
        map.put("page", page);
        map.put("uuid", uuid);

        if (adINfo != null)
            map.put("info", ToUtil.toMap(adINfo));

        doReq(page, map);
    }

    public static void onAdClick(String uuid, String page, AdINfo adINfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", AD_CLICK);
        map.put("page", page);
        map.put("uuid", uuid);

        if (adINfo != null)
            map.put("info", ToUtil.toMap(adINfo));

        doReq(page, map);
    }

}
