/*
 * Pairs an integer CPU load with a Memory object, read from "cpu_load" and "memory_usage".
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stat(
    @Json(name="cpu_load") val cpuUtilization: Int,
    @Json(name="memory_usage") val memoryObject: Memory
)
