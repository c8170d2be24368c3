/*
 * One speed-test server described by name, sponsor, country and URL, each defaulting to an empty
 * string.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpeedTestServer(
    @Json(name = "Name") val name: String = "",
    @Json(name = "Sponsor") val sponsor: String = "",
    @Json(name = "Country") val country: String = "",
    @Json(name = "URL") val url: String = ""
)
