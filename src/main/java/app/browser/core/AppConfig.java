/*
 * Holds app-wide settings: a timeout value, two API base addresses, preference key names and
 * agreement page addresses. Most are compile-time constants. The privacy and user agreement
 * addresses are mutable static fields that get default values when the class loads and can be
 * replaced at runtime through setters that reject null.
 */
package app.browser.core;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {
    /**
     * A compile-time constant, so classes that read it copy the value in when they compile and
     * must be rebuilt if it changes.
     */
    public static final int timeoutMillis = 1000;
    @NotNull
    public static final String apiBaseUrl = "https://api.service.example";
    @NotNull
    public static final String testApiUrl = "http://test-api.service.example";
    @NotNull
    public static final String firstLaunchKey = "isFirst";
    @NotNull
    public static final String cityKey = "city";
    @NotNull
    public static final String cityParamKey = "param_city";
    @NotNull
    public static final String permissionKey = "reqPermission";
    @NotNull
    public static final String saveCurrentItemKey = "saveCurrentItem";
    @NotNull
    public static String privacyUrl;
    @NotNull
    public static String userAgreementUrl;
    @NotNull
    public static final String privacyKey = "isPrivacy";
    @NotNull
    public static final String tripleAgreementUrl = "https://apps.docs-one.example/appone/agreement/triple.html";
    @NotNull
    public static final String authorizationUrl = "https://apps.docs-one.example/appone/agreement/authorization.html";

    @NotNull
    public static final String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public static final void setUserAgreementUrl(@NotNull final String userAgreementUrl) {
        // Throws NullPointerException on null, so the field keeps a non-null value after any set.
        Intrinsics.checkNotNullParameter(userAgreementUrl, "<set-?>");
        AppConfig.userAgreementUrl = userAgreementUrl;
    }

    @NotNull
    public static final String getPrivacyUrl() {
        return privacyUrl;
    }

    public static final void setPrivacyUrl(@NotNull final String privacyUrl) {
        Intrinsics.checkNotNullParameter(privacyUrl, "<set-?>");
        AppConfig.privacyUrl = privacyUrl;
    }

    static {
        // Runs once when the class loads, before any getter can return. These defaults stay until
        // a setter replaces them.
        privacyUrl = "https://apps.docs-two.example/apptwo/agreement/privacy.html";
        userAgreementUrl = "https://apps.docs-two.example/apptwo/agreement/user.html";
    }
}
