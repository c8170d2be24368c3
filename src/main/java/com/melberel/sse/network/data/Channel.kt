/*
 * Holds one channel number with its total and non-Wi-Fi utilization values, all integers and
 * required.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(
    @Json(name = "channel") val channel: Int,
    @Json(name = "chan_util") val channelUtilization: Int,
    @Json(name = "non_wifi_util") val nonWifiUtilization: Int
)
