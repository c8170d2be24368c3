/*
 * Pairs a time string with per-interface traffic entries, both required constructor values.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class GatewayThroughput(
    @SerializedName("time") val time: String,
    @SerializedName("interfaces") val interfaces: List<TrafficInterfaces>
)
