package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Same shape as BandwidthClient; BandwidthLimitConfig holds it as interfaceConfig.
 */
data class BandwidthInterface(@b_2("is_enable")
                              var enable: Boolean? = null)
