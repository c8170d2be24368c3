package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * All fields default to null, so StaticConfig() builds an empty config.
 */
data class StaticConfig (
    @b_2("mask")
    var mask : String? = null,

    @b_2("gateway_ip_address")
    var gateway_ip : String? = null,

    @b_2("ip_address")
    var ip : String? = null
)
