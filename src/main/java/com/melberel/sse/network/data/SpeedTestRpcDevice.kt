/*
 * Device entry with a required code and device name and a nullable result.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpeedTestRpcDevice(
    @Json(name="code") val code: Int,
    @Json(name="device") val device: String,
    @Json(name="result") val result: SpeedTestRpcDeviceResult?
)
