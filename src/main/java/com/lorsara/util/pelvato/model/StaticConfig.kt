/*
 * Static IP settings that Gson maps from mask, gateway_ip_address and ip_address; each field
 * defaults to null.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class StaticConfig (
    @SerializedName("mask")
    var mask : String? = null,

    @SerializedName("gateway_ip_address")
    var gateway_ip : String? = null,

    @SerializedName("ip_address")
    var ip : String? = null
)
