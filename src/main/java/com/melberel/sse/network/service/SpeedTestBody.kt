/*
 * Request body whose single method field defaults to "speedtest_serverlist".
 */
package com.melberel.sse.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpeedTestBody(
    val method: String = "speedtest_serverlist",
)
