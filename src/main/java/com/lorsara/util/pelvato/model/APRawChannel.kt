/*
 * Turns raw per-MAC channel utilization samples into display rows, converting each UTC timestamp
 * to the local time of the requested zone.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

data class APRawChannel(
    val mac: String,
    @SerializedName("details") val detailList: List<APRawChannelDetail>
) : Empty() {

    fun toAPChannelList(timezoneId: String): List<APChannel> {
        @Suppress("SimpleDateFormat")
        val sdfInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
            // Timestamps carry no offset, so they are read as UTC; if one fails to parse,
            // sdfInput.parse throws and the whole list is lost.
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // Each detail becomes one row in the same order; a missing utilization object gives 0 for
        // 2.4 and 5 but null for 6.
        val result = detailList.map { detail ->
            val date = sdfInput.parse(detail.time)
            val calendarTarget = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone(timezoneId)
                time = date
            }
            val sdfTarget = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone(timezoneId)
            }
            APChannel(
                time = sdfTarget.format(calendarTarget.time),
                utilization24 = detail.channelUtilization?.channel24 ?: 0,
                utilization5 = detail.channelUtilization?.channel5 ?: 0,
                utilization6 = detail.channelUtilization?.channel6
            )
        }
        return result
    }
}
