/*
 * Immutable Gson-mapped record pairing one interface id with its latency and loss.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class LatencyInterfaces(
    @SerializedName("id")
    val id : String,
    @SerializedName("latency")
    val latency : Long,
    @SerializedName("loss")
    val loss: Long
) {
}
