package mapper

import com.melberel.sse.network.data.AllChannelUtilizationResult
import com.melberel.sse.network.data.ChannelUtilizationOverview as BandOverview
import net.welrolor.ChannelUtilization
import net.welrolor.ChannelUtilizationOverview

/**
 * Turns one device's all_chan_util reply (one entry per band and HT mode) into the per-band lists
 * that the channel utilization record is built from.
 */
object ChannelUtilizationMapper {
    fun toOverview(result: AllChannelUtilizationResult): ChannelUtilizationOverview {
        val band24 = result.result.filter { it.band.startsWith("2") }
        val band5 = result.result.filter { it.band.startsWith("5") }
        return ChannelUtilizationOverview(
            channels(band24.firstOrNull { !it.htMode.endsWith("40") } ?: band24.firstOrNull()),
            channels(band24.firstOrNull { it.htMode.endsWith("40") }),
            channels(band5.firstOrNull())
        )
    }

    private fun channels(overview: BandOverview?): List<ChannelUtilization> =
        overview?.channelUtilizationList.orEmpty()
            .map { ChannelUtilization(it.channel, it.channelUtilization, it.nonWifiUtilization) }
}
