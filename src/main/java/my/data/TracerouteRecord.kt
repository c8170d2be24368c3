/*
 * Stores one traceroute run: the target host, the hop limit, the TraceRoute list and a millisecond
 * timestamp.
 */
package my.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.welrolor.TraceRoute

data class TracerouteRecord(
    val host: String,
    val maxHop: Int,
    val routeList: List<TraceRoute>,
    val timestamp: Long
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and toString, but copy
     * recomputes it from the timestamp.
     */
    val dateString: String = SimpleDateFormat(
        "yyyy/MM/dd", Locale.getDefault()
    ).format(Date().apply { time = timestamp })
}
