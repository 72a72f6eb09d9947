/*
 * Holds the flavour's app name, ad ids and keys, debug and release ids, agreement links and
 * first-splash id as mutable nullable properties. Each property stays null until something assigns
 * it, so readers must handle null.
 */
package app.ads.callback.common.config

/**
 * The flavour values parseFlavors fills.
 */
object FlavorConfig {
    var appName: String? = null
    var toponAppId: String? = null
    var toponAppKey: String? = null
    var appId: String? = null
    var ksadId: String? = null
    var ksContentId: String? = null
    var debugAppId: String? = null
    var releaseAppId: String? = null
    var debugSsk: String? = null
    var releaseSsk: String? = null
    var agreementUser: String? = null
    var agreementPrivacy: String? = null
    var firstSplash: String? = null
}
