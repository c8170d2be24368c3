package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Unlike GatewayLan, vlanConfig defaults to a new VLan() rather than null.
 */
data class GatewayLanAddressing(
    @b_2("name") var name: String? = null,
    @b_2("ip_address") var ipAddressing: String? = null,
    @b_2("vlan") var vlanConfig: VLan = VLan(),
    @b_2("is_enable") var enable: Boolean? = null,
    @b_2("is_vpn_enable") var vpnEnable: Boolean? = null,
    @b_2("mask_length") var maskLength: String? = null,
    @b_2("ports") var ports: List<String> = emptyList()
)
