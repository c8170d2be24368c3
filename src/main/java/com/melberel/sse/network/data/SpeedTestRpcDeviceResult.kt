/*
 * Holds the "ServersList" array, which defaults to empty when the key is absent.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpeedTestRpcDeviceResult(
    @Json(name = "ServersList") val serverList: List<SpeedTestServer> = emptyList()
)
