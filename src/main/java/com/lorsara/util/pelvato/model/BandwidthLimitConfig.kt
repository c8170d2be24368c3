package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * The top-level flag is separate from the interface and client flags; none implies another.
 */
data class BandwidthLimitConfig(
        @b_2("is_enable") var enable: Boolean? = null,
        @b_2("interface") var interfaceConfig: BandwidthInterface? = null,
        @b_2("client") var clientConfig: BandwidthClient? = null
)
