/*
 * Wraps the required client_list array of live clients, which has no default.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveClientsResponse(
    @Json(name = "client_list")
    val clientList: List<LiveResponseClient>
)
