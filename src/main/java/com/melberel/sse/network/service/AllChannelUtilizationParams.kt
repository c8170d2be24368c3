package com.melberel.sse.network.service

import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllChannelUtilizationParams(
    val band: String = "all",
)
