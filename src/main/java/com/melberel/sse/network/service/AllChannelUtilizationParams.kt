/*
 * Parameters object whose single band field defaults to "all".
 */
package com.melberel.sse.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllChannelUtilizationParams(
    val band: String = "all",
)
