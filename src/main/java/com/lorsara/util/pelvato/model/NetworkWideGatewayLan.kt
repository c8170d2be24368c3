/*
 * Describes one gateway LAN as Gson reads it from JSON: its id, captive portal, addressing, splash
 * page, and whether it is the default LAN.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable with a null default, so any field absent from the JSON reads as null.
 */
data class NetworkWideGatewayLan(
    @SerializedName("id")
    var id: String? = null,

    /**
     * Captive portal
     */
    @SerializedName("captive_portal")
    var captivePortal: CaptivePortal? = null,

    /**
     * Lan addressing
     */
    @SerializedName("addressing")
    var addressing: GatewayLanAddressing ? = null,

    /**
     * Is default LAN settings?
     */
    @SerializedName("is_default")
    var isDefault: Boolean ? = null,

    /**
     * Splash page
     */
    @SerializedName("splash_page")
    var splashPageConfig : SplashPage? = null,

)
