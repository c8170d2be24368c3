/*
 * Gson model pairing a gateway's throughput entries with its latency entries, read from the JSON
 * keys "throughput" and "latency".
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class NetworkGatewayTraffic(
        @SerializedName("throughput")
        val throughputList: List<GatewayThroughput>,

        @SerializedName("latency")
        val latencyList: List<GatewayLatency>

) : Empty()
