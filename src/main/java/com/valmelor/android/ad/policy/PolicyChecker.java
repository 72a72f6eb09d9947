/*
 * Runs the remote policy check. check() posts the common device params and a flag to the "policy"
 * endpoint, then maps the answer to one Callback method on the main thread. The answer's "ad"
 * field also sets the BaseApplication switch that isAdEnabled reads. isPolicyPassed reads the
 * verdict that PolicyState keeps, which this class does not write.
 */
package com.valmelor.android.ad.policy;

import com.valmelor.android.base_api_keep.BaseApplication;

import org.json.JSONObject;

import java.io.IOException;
import java.util.TreeMap;

import ad.splash.util.net.tracker.DeviceParams;
import okhttp3.Call;
import okhttp3.Response;
import sdk.ads.base.common.MainThread;
import sdk.ads.base.net.AdServiceClient;

/**
 * Asks the ad service whether the app may run its ads: the answer's "result" is pass, reject or skip, and
 * its "ad" turns the ad switch on or off.
 */
public class PolicyChecker {
    /**
     * Each check ends in exactly one of these calls, always made on the main thread.
     */
    public interface Callback {
        void onPassed();

        void onRejected();

        void onError();

        void onSkipped();
    }

    public static boolean isPolicyPassed() {
        return PolicyState.isPassed();
    }

    public static boolean isAdEnabled() {
        return BaseApplication.companion.isEnabled();
    }

    public void check(String flag, Callback callback) {
        TreeMap<String, Object> params = new TreeMap<>();
        DeviceParams.fillCommonParams(params);
        params.put("flag", flag);
        AdServiceClient.getInstance().post(BaseApplication.getContext(), "policy", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainThread.runOnMainThread(callback::onError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                try {
                    // A body that is not JSON, or has no "result", throws here, so setEnabled
                    // below is skipped and the switch keeps its old value.
                    JSONObject answer = new JSONObject(response.body().string());
                    result = answer.getString("result");
                    // Runs only after "result" was read; a missing "ad" turns the switch off.
                    BaseApplication.companion.setEnabled(answer.optBoolean("ad", false));
                } catch (Exception e) {
                    result = "";
                }
                // An HTTP error status gives onError even when the body parsed, and the switch may
                // already be set. For example, a 500 reply of {"result":"pass","ad":true} turns
                // ads on yet calls onError.
                String outcome = response.isSuccessful() ? result : "";
                MainThread.runOnMainThread(() -> {
                    switch (outcome) {
                        case "pass":
                            callback.onPassed();
                            break;
                        case "reject":
                            callback.onRejected();
                            break;
                        case "skip":
                            callback.onSkipped();
                            break;
                        // Any other result, such as the empty string from a failed parse or an
                        // unknown word, counts as an error.
                        default:
                            callback.onError();
                    }
                });
            }
        });
    }
}
