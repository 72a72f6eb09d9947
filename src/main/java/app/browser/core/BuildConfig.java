package app.browser.core;

public final class BuildConfig {
    /** Whether this is a debug build. */
    public static final boolean debugMode = false;

    /** The build type. */
    public static final String buildType = "release";

    /** The product flavor. */
    public static final String flavor = "flavors_oppo";

    public static final boolean featureEnabled = true;

    /** The application version name. */
    public static final String versionName = "1.0.8";

    /** The application version code. */
    public static final int versionCode = 8;

    /** The application ID. */
    public static final String applicationId = "com.facetype.browser";

    public static final String buildNumber = "3";
}
