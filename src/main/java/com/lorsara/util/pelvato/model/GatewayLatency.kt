/*
 * Pairs a time string with per-interface latency entries; neither field has a default.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class GatewayLatency(
    @SerializedName("time") val time: String,
    @SerializedName("interfaces") val interfaces: List<LatencyInterfaces>
)
