package app.browser.ad.sdk.config.position;

/**
 * The ad config's placement keys of the weather page's ad slots.
 */
public class AdPosition {
    public static final String IN_WEATHER_FLOW_ONE = "weather_flow_one";
    public static final String IN_WEATHER_FLOW_TWO = "weather_flow_two";
    public static final String IN_WEATHER_FLOW_THREE = "weather_flow_three";
}
