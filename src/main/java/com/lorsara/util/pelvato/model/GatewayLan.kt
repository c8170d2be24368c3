/*
 * Holds one gateway LAN in the JSON form Gson reads and writes, with each property bound to its
 * snake_case key by @SerializedName and nested VLan and CaptivePortal objects.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class GatewayLan(
    @SerializedName("id") var id: String? = null,
    @SerializedName("is_enable") var enable: Boolean? = null,
    @SerializedName("is_default") var isDefault: Boolean? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("subnet") var subnet: String? = null,
    @SerializedName("vlan") var vlanConfig: VLan? = null,
    @SerializedName("ports") var ports: List<String> = emptyList(),
    @SerializedName("is_bandwidth_limited") var isBandwidthLimited: Boolean? = null,
    @SerializedName("captive_portal") var captivePortal: CaptivePortal? = null,
    @SerializedName("splash_page") var splashPage: String? = null,
    @SerializedName("client_addressing") var clientAddressing: String? = null,
    @SerializedName("ip_address") var ipAddressing: String? = null
)
