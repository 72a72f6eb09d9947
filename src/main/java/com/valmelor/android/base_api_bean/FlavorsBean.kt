package com.valmelor.android.base_api_bean

/**
 * The app flavour's ids and links, as the flavour JSON names them.
 */
class FlavorsBean(
    var APP_NAME: String? = null,
    var TOPON_APPID: String? = null,
    var TOPON_APPKEY: String? = null,
    var APPID: String? = null,
    var KSAD_ID: String? = null,
    var KS_CONTENT_ID: String? = null,
    var DEBUG_APPID: String? = null,
    var RELEASE_APPID: String? = null,
    var DEBUG_SSK: String? = null,
    var RELEASE_SSK: String? = null,
    var AGREEMENTUSER: String? = null,
    var AGREEMENTPRIVACY: String? = null,
    var FISRT_SPLASH: String? = null
)
