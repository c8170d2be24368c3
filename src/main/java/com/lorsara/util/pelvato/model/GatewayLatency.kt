package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * No defaults here: callers must supply a non-null time and interfaces list.
 */
data class GatewayLatency(
    @b_2("time") val time: String,
    @b_2("interfaces") val interfaces: List<LatencyInterfaces>
)
