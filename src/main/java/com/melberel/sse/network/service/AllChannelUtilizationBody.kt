/*
 * Request body naming method "all_chan_util" with nested band parameters and a timeout of 90, all
 * defaulted.
 */
package com.melberel.sse.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllChannelUtilizationBody(
    val method: String = "all_chan_util",
    val params: AllChannelUtilizationParams = AllChannelUtilizationParams(),
    val timeout: Int = 90,
)
