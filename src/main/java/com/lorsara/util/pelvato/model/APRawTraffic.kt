/*
 * Turns raw per-MAC traffic samples into either one download/upload total or per-sample rows split
 * by band, with UTC timestamps shown in a given zone.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

data class APRawTraffic(
    val mac: String,
    @SerializedName("details") val detailList: List<APRawTrafficDetail>
) : Empty() {

    /**
     * Folds down and up counts over every detail into a Long pair; a detail with a null traffic
     * list leaves the pair unchanged.
     */
    fun summary(): APTrafficSummary = detailList.fold(Pair(0L, 0L)) { sum, detail ->
        detail.trafficList?.let {
            sum.copy(
                first = sum.first + it.sumOf { x -> x.down },
                second = sum.second + it.sumOf { x -> x.up }
            )
        } ?: sum
    }.let {
        // Each total is multiplied by 300 before dividing by 8, so truncation happens last: a
        // total of 1 gives 37, and 16 gives 600.
        APTrafficSummary(
            it.first * 5 * 60 / 8,
            it.second * 5 * 60 / 8
        )
    }

    fun toAPTrafficList(timezoneId: String): List<APTraffic> {
        val sdfInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        return detailList.map { detail ->
            val date = sdfInput.parse(detail.time)
            val calendarTarget = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone(timezoneId)
                time = date
            }
            val sdfTarget = SimpleDateFormat("yyyy/MM/dd HH:mm").apply {
                timeZone = TimeZone.getTimeZone(timezoneId)
            }

            // A null list becomes empty, so that row reports zero traffic and clients for every
            // band.
            val trafficList = detail.trafficList ?: emptyList<RawTraffic>()
            // Only entries typed exactly 2_4G, 5G or 6G count; any other type string is left out
            // of every band value.
            APTraffic(
                time = sdfTarget.format(calendarTarget.time),
                traffic24 = trafficList.filter { it.type == "2_4G" }.sumOf { it.down + it.up },
                traffic5 = trafficList.filter { it.type == "5G" }.sumOf { it.down + it.up },
                traffic6 = trafficList.filter { it.type == "6G" }.sumOf { it.down + it.up },
                clients24 = trafficList.filter { it.type == "2_4G" }.sumOf { it.clients },
                clients5 = trafficList.filter { it.type == "5G" }.sumOf { it.clients },
                clients6 = trafficList.filter { it.type == "6G" }.sumOf { it.clients }
            )
        }
    }
}
