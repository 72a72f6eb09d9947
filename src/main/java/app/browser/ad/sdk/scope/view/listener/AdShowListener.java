/*
 * Receives the ad flow's signals for loading, completion, and moving on and finishing.
 */
package app.browser.ad.sdk.scope.view.listener;

public interface AdShowListener {
    void onComplete();

    void hideLoading();

    void showLoading();

    void toNextAndFinish();
}
