package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Every field has a default, so GatewayLan() builds with no arguments; ports starts as an empty
 * list rather than null.
 */
data class GatewayLan(
    @b_2("id") var id: String? = null,
    @b_2("is_enable") var enable: Boolean? = null,
    @b_2("is_default") var isDefault: Boolean? = null,
    @b_2("name") var name: String? = null,
    @b_2("subnet") var subnet: String? = null,
    @b_2("vlan") var vlanConfig: VLan? = null,
    @b_2("ports") var ports: List<String> = emptyList(),
    @b_2("is_bandwidth_limited") var isBandwidthLimited: Boolean? = null,
    @b_2("captive_portal") var captivePortal: CaptivePortal? = null,
    @b_2("splash_page") var splashPage: String? = null,
    @b_2("client_addressing") var clientAddressing: String? = null,
    @b_2("ip_address") var ipAddressing: String? = null
)
