/*
 * Gson-mapped time sample whose per-SSID traffic list may be null.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class APRawTrafficDetail(
    val status: String,
    val clients: Int,
    val time: String,
    @SerializedName("ssids") val trafficList: List<RawTraffic>?
)
