package app.ads.callback.util.view;

import app.ads.callback.common.config.AdListener;

/**
 * The timer ad's rule: it may show once timerMinute minutes have passed since it last showed.
 */
public class TimerAdRule {
    public static final TimerAdRule instance = new TimerAdRule();
    public long lastShownTime;

    public boolean isTimerCanshow() {
        return System.currentTimeMillis() - lastShownTime >= AdListener.timerMinute * 60_000L;
    }
}
