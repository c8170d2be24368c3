package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

/**
 * WAN, cellular and DDNS start as empty objects when their keys are absent, but an explicit JSON
 * null clears them.
 */
data class NetworkWideGatewayWan(
    /**
     * Operating Mode gateway type network wide
     */
    @SerializedName("operating_mode")
    var opMode: String? = null,

    /**
     * WAN1
     */
    @SerializedName("wan1")
    var wan1: Wan? = Wan(),

    /**
     * WAN2
     */
    @SerializedName("wan2")
    var wan2: Wan? = Wan(),

    /**
     * Cellular
     */
    @SerializedName("cellular")
    var cellular: Cellular? = Cellular(),

    /**
     * Dynamic domain name
     */
    @SerializedName("ddns")
    var ddns: Ddns? = Ddns()
) : Empty()
