/*
 * Declares the required download and upload Long values that ThroughputJsonAdapter maps to JSON
 * keys of the same names.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Throughput(
    @Json(name = "download") val download: Long,
    @Json(name = "upload") val upload: Long
)
