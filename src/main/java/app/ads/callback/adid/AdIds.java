/*
 * Shared mutable ad ids and lock value, which are empty strings until assigned.
 */
package app.ads.callback.adid;

public class AdIds {
    public static String adLock = "";
    public static String csjAppId = "";
    public static String ksAppId = "";
    public static long ksContentId;
}
