/*
 * Gson-mapped sample pairing a timestamp string with optional chan_util data.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class APRawChannelDetail(
    val time: String,
    @SerializedName("chan_util") val channelUtilization: CurrentChannel?
)
