/*
 * Holds a port name and four Pair values keyed pair_a to pair_d, all required when parsed from
 * JSON.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CableTestResponse(
    @Json(name = "port") val port: String,
    @Json(name = "pair_a") val pair_a: Pair,
    @Json(name = "pair_b") val pair_b: Pair,
    @Json(name = "pair_c") val pair_c: Pair,
    @Json(name = "pair_d") val pair_d: Pair,
    )
