/*
 * Holds a code and a device name, plus a list of channel overviews that defaults to empty.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllChannelUtilizationResult(
    @Json(name = "code") val code: Int,
    @Json(name = "device") val device: String,
    @Json(name = "result") val result: List<ChannelUtilizationOverview> = emptyList(),
)
