package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Same shape as GatewayLatency, but holds TrafficInterfaces; both fields are required and
 * non-null.
 */
data class GatewayThroughput(
    @b_2("time") val time: String,
    @b_2("interfaces") val interfaces: List<TrafficInterfaces>
)
