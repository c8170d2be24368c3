/*
 * Stores one speed test result: the server URL, download and upload figures, and a millisecond
 * epoch timestamp.
 */
package my.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class SpeedTestRecord(
    val serverUrl: String,
    val download: Float,
    val upload: Float,
    val timestamp: Long,
) {

    /**
     * Computed once at construction in the default locale and time zone; for example, timestamp 0
     * gives 1970/01/01 under UTC.
     */
    val dateString: String = SimpleDateFormat(
        "yyyy/MM/dd", Locale.getDefault()
    ).format(Date().apply { time = timestamp })
}
