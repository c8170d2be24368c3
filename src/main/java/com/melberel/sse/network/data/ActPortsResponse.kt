/*
 * Holds a list of port entries and a time value parsed from JSON.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActPortsResponse(@Json(name = "ports") val ports: List<PortResponse>, @Json(name = "time") val time: Long)
