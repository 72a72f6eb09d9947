/*
 * Receives an answer's data object, or a failure code with its cause.
 */
package ad.splash.util.net;

import org.json.JSONObject;

public interface RequestCallback {
    void onFailure(int code, Throwable t);

    void onSuccess(JSONObject data);
}
