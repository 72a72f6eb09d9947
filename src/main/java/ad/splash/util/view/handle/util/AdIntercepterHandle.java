package ad.splash.util.view.handle.util;

/**
 * A handle on an ad kept under a key; destroying it releases the ad.
 */
public class AdIntercepterHandle {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
