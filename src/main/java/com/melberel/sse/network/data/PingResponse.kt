package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * time is nullable, so an absent or null time key yields null rather than an error.
 */
@JsonClass(generateAdapter = true)
data class PingResponse(
    /*This is the time value */
    @Json(name = "time")
    val time: String?
)
