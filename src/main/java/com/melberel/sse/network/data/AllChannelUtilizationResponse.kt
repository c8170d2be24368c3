/*
 * Holds a status code, plus a device list and a message that default to empty when absent from
 * JSON.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllChannelUtilizationResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "devices") val deviceList: List<AllChannelUtilizationResult> = emptyList(),
    @Json(name = "message") val message: String = "",
    )
