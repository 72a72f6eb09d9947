/*
 * Four notifications an ad load reports back: failure, completion, display and dismissal.
 */
package app.sdk.ads.splash.view.listener;

public interface LoadCallback {
    void onFail();

    void onComplete();

    void onShow();

    void onDismiss();
}
