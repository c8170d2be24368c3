/*
 * One port's JSON figures: Int crc, string id and link_speed, Long rx and tx, all required.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortResponse(
    @Json(name = "crc")
    val crc: Int,
    @Json(name = "id")
    val id: String,
    @Json(name = "link_speed")
    val linkSpeed: String,
    @Json(name = "rx")
    val rx: Long,
    @Json(name = "tx")
    val tx: Long)
