package app.diag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.channel.Band as ChannelBand
import app.channel.Bandwidth
import app.channel.ChannelUtilization
import my.data.ChannelUtilizationRecord
import my.util.EzmUtils
import net.welrolor.ChannelUtilizationOverview
import sse.DolphinService
import java.util.Calendar

/**
 * ViewModel for the channel utilization diagnostics of a device.
 */
class DiagChannelUtilizationViewModel(
    application: Application,
    internal val networkId: String,
    internal val mac: String,
    internal val dolphinService: DolphinService
) : AndroidViewModel(application) {

    sealed class LoadState {
        object Idle : LoadState()
        object Ready : LoadState()
    }

    internal val _record = MutableLiveData<ChannelUtilizationRecord?>()
    val record: LiveData<ChannelUtilizationRecord?> = _record

    internal val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _state = MutableLiveData<LoadState>(LoadState.Idle)
    val state: LiveData<LoadState> = _state

    private val _failed = MutableLiveData(false)
    val failed: LiveData<Boolean> = _failed

    /** The band whose chart is shown. */
    sealed class Band {
        object Band24 : Band()
        object Band5 : Band()
    }

    @JvmField
    val mutableState = MutableLiveData<Band>(Band.Band24)
    /** Idle shows the 2.4 GHz chart and Ready the 5 GHz chart. */
    val axisRange: LiveData<LoadState> = mutableState.map { if (it == Band.Band5) LoadState.Ready else LoadState.Idle }
    /** The record shown in both charts. */
    val channelUtilization: LiveData<ChannelUtilizationRecord?> get() = record
    /** The zoom flag, which the zoom button flips. */
    val failedState: MutableLiveData<Boolean> get() = _failed
    /** Whether both charts are zoomed in. */
    val zoomEnabled: LiveData<Boolean> get() = failed

    init {
        // Start with the record cached for this device, if any.
        val cached = EzmUtils.getChannelUtilizationRecord(application, mac)
        // Without a cached record the value stays null until a fetch succeeds.
        if (cached != null) {
            _record.value = cached
        }
    }

    companion object {
        /**
         * Builds the record: the 2.4 GHz channels merged with the reported ones,
         * the reported 2.4 GHz channels 3 to 12, the 5 GHz channels merged with
         * the reported ones, and those 5 GHz channels averaged once and twice.
         */
        fun buildRecord(
            vm: DiagChannelUtilizationViewModel,
            overview: ChannelUtilizationOverview
        ): ChannelUtilizationRecord {
            val all2List = vm.mergeMarkers(
                ChannelUtilization.listChannels(ChannelBand.Band24, Bandwidth.Width20),
                overview.radio24Band20List
            )
            // Holds only the reported channels 3 to 12, all marked enabled, unlike all2List, which
            // covers every listed 2.4 GHz channel.
            val filtered2List = overview.radio24Band20List
                .filter { it.channel in 3..12 }
                .map { ChannelUtilization(it.channel, true, it.utilization, it.nonWifiUtilization) }
            val all5List = vm.mergeMarkers(
                ChannelUtilization.listChannels(ChannelBand.BandChannels, Bandwidth.Width20),
                overview.radio5Band20List
            )
            val interpolated5List = vm.interpolate(all5List)
            // Halves the list again, so 8 entries become 4 and then 2.
            val reinterpolated5List = vm.interpolate(interpolated5List)
            return ChannelUtilizationRecord(
                all2List,
                filtered2List,
                all5List,
                interpolated5List,
                reinterpolated5List,
                Calendar.getInstance().timeInMillis
            )
        }
    }

    /** Averages each pair of neighbouring entries (0 and 1, 2 and 3, ...) into one entry. */
    private fun interpolate(list: List<ChannelUtilization>): List<ChannelUtilization> {
        val merged = ArrayList<ChannelUtilization>()
        // Walks entries in pairs, so the result holds half as many; with an odd count the last
        // entry has no partner and is dropped.
        for (index in 1 until list.size step 2) {
            val prev = list[index - 1]
            val curr = list[index]
            // Integer division truncates: channels 36 and 40 give 38, utilizations 15 and 20 give
            // 17.
            val channel = (prev.channel + curr.channel) / 2
            // A pair counts as disabled only when both entries are; if one is enabled, the other's
            // values still enter the average.
            if (!prev.enabled && !curr.enabled) {
                merged.add(ChannelUtilization(channel, false, 0, 0))
            } else {
                merged.add(
                    ChannelUtilization(
                        channel,
                        true,
                        (prev.totalUtilization + curr.totalUtilization) / 2,
                        (prev.nonWifiUtilization + curr.nonWifiUtilization) / 2
                    )
                )
            }
        }
        return merged
    }

    /**
     * Takes the values of the reported channels in [cloudChannels], in order, for the matching
     * entries of [channels]; the other entries keep their values and are marked as not reported.
     */
    private fun mergeMarkers(
        channels: List<ChannelUtilization>,
        cloudChannels: List<net.welrolor.ChannelUtilization>
    ): List<ChannelUtilization> {
        // Both lists must be in the same channel order: the index advances only on a match, so a
        // reported channel missing from channels blocks every later match.
        var markerIndex = 0
        return channels.map { local ->
            if (markerIndex < cloudChannels.size &&
                cloudChannels[markerIndex].channel == local.channel
            ) {
                val cloud = cloudChannels[markerIndex]
                markerIndex++
                ChannelUtilization(
                    cloud.channel,
                    true,
                    cloud.utilization,
                    cloud.nonWifiUtilization
                )
            } else {
                ChannelUtilization(local.channel, false, local.totalUtilization, local.nonWifiUtilization)
            }
        }
    }

}
