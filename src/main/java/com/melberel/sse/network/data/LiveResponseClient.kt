/*
 * Describes one connected client as JSON carries it: device name, OS, MAC and IP strings, down,
 * up, tx and rx counters as Long, SSID name, band, and an Int rssi, every field required.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveResponseClient(
    @Json(name = "device_name")
    val name: String,
    @Json(name = "os")
    val os:String,
    @Json(name = "mac")
    val mac:String,
    @Json(name = "ip")
    val ip:String,
    @Json(name = "down")
    val download:Long,
    @Json(name = "up")
    val upload:Long,
    @Json(name = "tx")
    val tx: Long,
    @Json(name = "rx")
    val rx:Long,
    @Json(name = "ssid_name")
    val ssidName: String,
    @Json(name = "band")
    val band: String,
    @Json(name = "rssi")
    val rssi: Int)
