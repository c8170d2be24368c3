/*
 * Top-level reply with a required code, a device list that defaults to empty and a message that
 * defaults to an empty string.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class SpeedTestServerResponse(
    @Json(name="code") val code: Int,
    @Json(name="devices") val deviceList: List<SpeedTestRpcDevice> = emptyList(),
    @Json(name="message") val message: String = ""
)
