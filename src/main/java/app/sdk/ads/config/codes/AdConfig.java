package app.sdk.ads.config.codes;

public class AdConfig {
    /** The ad id of the first splash. */
    public static String codeId = "887000001";
}
