/*
 * Pairs the entries string, held as clientList, with the total_entries Int; both keys are required
 * when it is read from JSON.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalEntriesResponse(
    @Json(name = "entries") val clientList: String,
    @Json(name = "total_entries") val total: Int
)
