package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * The hostname defaults to null, so DHCP() builds an instance with nothing set.
 */
data class DHCP(
    @b_2("hostname")
    var hostname: String? = null,
)
