/*
 * Two required Int readings from JSON, used and cache_buffer, neither nullable.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Memory(
    @Json(name = "used")
    val used:Int,
    @Json(name = "cache_buffer")
    val cacheBuffer: Int
)
