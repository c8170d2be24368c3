/*
 * Describes a LAN's addressing for Gson: name, IP address, mask length, enable and VPN flags, and
 * ports.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class GatewayLanAddressing(
    @SerializedName("name") var name: String? = null,
    @SerializedName("ip_address") var ipAddressing: String? = null,
    @SerializedName("vlan") var vlanConfig: VLan = VLan(),
    @SerializedName("is_enable") var enable: Boolean? = null,
    @SerializedName("is_vpn_enable") var vpnEnable: Boolean? = null,
    @SerializedName("mask_length") var maskLength: String? = null,
    @SerializedName("ports") var ports: List<String> = emptyList()
)
