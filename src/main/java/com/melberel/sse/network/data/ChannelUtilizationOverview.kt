/*
 * Groups a band, its ht_mode and its per-channel utilization entries; absent keys become empty
 * strings or an empty list.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelUtilizationOverview(
        @Json(name = "band")
        val band: String = "",
        @Json(name = "ht_mode")
        val htMode: String = "",
        @Json(name = "all_chan_list")
        val channelUtilizationList: List<ChannelUtilization> = emptyList()
)
