/*
 * Carries one event: a required integer tid, plus nullable device, content of any JSON shape,
 * error and reason, none with defaults.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventResponse(
        @Json(name = "tid")
        val id: Int,
        @Json(name = "device")
        val mac: String?,
        @Json(name = "content")
        val content: Any?,
        @Json(name = "error")
        val errorMessage: String?,
        @Json(name = "reason")
        val reason: String?
)
