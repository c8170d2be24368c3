/*
 * Both JSON keys contain a space, and each speed is optional text.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpeedTestResponse(
    @Json(name = "Download speed")
    val download: String?,
    @Json(name = "Upload speed")
    val upload: String?
)
