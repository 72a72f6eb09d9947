/*
 * Callback contract for ad lifecycle events, including loaded-ad delivery.
 */
package ad.splash.util.view.handle.util;

import com.valmelor.android.ad_api.adbase.MAdBase;

public interface AdListener {
    void onStateChanged(boolean state);

    void instance();

    void onAdClose();

    void onFinish();

    void onAdLoaded(MAdBase ad);
}
