/*
 * Receives the usage report's outcome: the response body, or the error.
 */
package ad.splash.util.env;

public abstract class UsageCallback {
    public abstract void onSuccess(String response);

    public abstract void onError(Exception e);
}
