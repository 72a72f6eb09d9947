package app.ads.callback.common.common;

public class SplashConfig {
    /** The ad id of the first splash, from the config's SDK section. */
    public static String csjFirstSplash = "";
}
