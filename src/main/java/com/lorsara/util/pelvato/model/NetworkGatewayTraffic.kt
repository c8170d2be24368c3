package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Throughput and latency are two separate, non-nullable lists with no pairing enforced between
 * them.
 */
data class NetworkGatewayTraffic(
        @b_2("throughput")
        val throughputList: List<GatewayThroughput>,

        @b_2("latency")
        val latencyList: List<GatewayLatency>

) : Empty()
