package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * hop is not checked against the size of hop_list.
 */
@JsonClass(generateAdapter = true)
data class TraceRouteResponse(
    @Json(name = "hop") val hop: Int,
    @Json(name = "hop_list") val detailList: List<TraceRouteDetail>
)
