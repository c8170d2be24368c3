/*
 * Holds one channel's number and two utilization figures, and each falls back to 0 when its JSON
 * key is missing.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelUtilization(
        @Json(name = "channel")
        val channel: Int = 0,
        @Json(name = "chan_util")
        val channelUtilization: Int = 0,
        @Json(name = "non_wifi_util")
        val nonWifiUtilization: Int = 0
)
