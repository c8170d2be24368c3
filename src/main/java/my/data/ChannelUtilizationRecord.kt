/*
 * Groups channel utilization lists by radio band and bandwidth with a timestamp, and derives a
 * day-level date string from that timestamp once, at construction.
 */
package my.data

import app.channel.ChannelUtilization
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ChannelUtilizationRecord(
    val radio24Band20List: List<ChannelUtilization>,
    val radio24Band40List: List<ChannelUtilization>,
    val radio5Band20List: List<ChannelUtilization>,
    val radio5Band40List: List<ChannelUtilization>,
    val radio5Band80List: List<ChannelUtilization>,
    val timestamp: Long
) {
    /**
     * Declared in the class body, so it is left out of equals, hashCode, copy and toString.
     */
    val dateString: String

    init {
        // Formats in the default locale and time zone, so timestamp 0 gives 1970/01/01 under UTC
        // but 1969/12/31 in zones behind UTC.
        dateString = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date().apply {
            time = timestamp
        })
    }
}
