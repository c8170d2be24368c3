/*
 * Describes one trace route hop: domain and ip may be null, and latency becomes an empty list when
 * it is absent.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TraceRouteDetail(
  @Json(name = "domain") val domain: String?,
  @Json(name = "ip") val ip: String?,
  @Json(name = "latency") val latency: List<String> = emptyList()
)
