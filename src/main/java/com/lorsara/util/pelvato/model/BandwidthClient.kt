package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Holds only an enable flag, where null stays distinct from false.
 */
data class BandwidthClient(@b_2("is_enable")
                           var enable: Boolean? = null)
