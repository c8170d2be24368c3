/*
 * Holds two required JSON strings, len and status; len is text, not a number.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pair(
    @Json(name = "len")
    val len:String,
    @Json(name = "status")
    val status:String,
)
