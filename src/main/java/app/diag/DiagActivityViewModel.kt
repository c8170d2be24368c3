package app.diag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dolphin.SseNetworkClient
import app.dolphin.SseNetworkClient.RadioBand
import app.topics.SseConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import my.util.EzmUtils
import net.welrolor.ResourceUsage
import org.json.JSONArray
import org.json.JSONObject
import sse.listeners.StatusListener
import java.util.Locale

/**
 * Live activity of an AP: CPU, memory, throughput of one radio and utilization of one radio's
 * channel, streamed from the device and kept as the last [SAMPLES] samples for the charts.
 */
class DiagActivityViewModel(
    application: Application,
    private val networkId: String,
    private val mac: String,
    private val sseApi: SseNetworkClient,
) : AndroidViewModel(application) {

    /** The four charts of the page. */
    enum class CpuItem { CPU, MEMORY, THROUGHPUT, CHANNEL }

    /** The bands picked for the throughput and the channel charts. */
    @JvmField
    val throughputRadioTypeState = MutableLiveData<RadioBand>()
    @JvmField
    val throughputRadioType: LiveData<RadioBand> = throughputRadioTypeState
    @JvmField
    val channelRadioTypeState = MutableLiveData<RadioBand>()
    @JvmField
    val channelRadioType: LiveData<RadioBand> = channelRadioTypeState
    /** The channel band, which the channel picker opens on. */
    @JvmField
    val selectedBand: LiveData<RadioBand> = channelRadioTypeState
    val throughputRadio: LiveData<RadioBand> get() = throughputRadioType
    val channelRadio: LiveData<RadioBand> get() = channelRadioType

    private val loading = MutableLiveData(true)
    /** True while no sample has arrived since the stream was (re)started. */
    val cpuData: LiveData<Boolean> = loading

    private val cpu = MutableLiveData<ResourceUsage.Cpu>()
    /** The latest CPU sample. */
    val refreshEvents: LiveData<ResourceUsage.Cpu> = cpu

    private val memory = MutableLiveData<ResourceUsage.Memory>()
    /** The latest memory sample. */
    val throughputEvents: LiveData<ResourceUsage.Memory> = memory

    private val throughput = MutableLiveData<ResourceUsage.Throughput>()
    /** The latest throughput sample of the throughput band, in bits. */
    val memoryRadio: LiveData<ResourceUsage.Throughput> = throughput

    private val channel = MutableLiveData<ResourceUsage.Channel>()
    /** The latest channel sample of the channel band. */
    val channelData: LiveData<ResourceUsage.Channel> = channel

    // Sample histories, oldest first; each entry holds one value per series of its chart
    private val histories = CpuItem.values().associateWith { ArrayDeque<List<Number?>>() }

    private var streamBands: Pair<RadioBand, RadioBand>? = null
    private var streamJob: Job? = null

    private val listener = object : StatusListener {
        override fun onStatusReceived(status: ResourceUsage) {
            when (status) {
                is ResourceUsage.Cpu -> {
                    addSample(CpuItem.CPU, status.utilization.toFloatOrNull())
                    cpu.postValue(status)
                }
                is ResourceUsage.Memory -> {
                    addSample(CpuItem.MEMORY, status.utilization.toFloatOrNull(), status.cache.toFloatOrNull())
                    memory.postValue(status)
                }
                is ResourceUsage.Throughput -> {
                    addSample(CpuItem.THROUGHPUT, status.download.toLongOrNull(), status.upload.toLongOrNull())
                    throughput.postValue(status)
                }
                is ResourceUsage.Channel -> {
                    addSample(CpuItem.CHANNEL, status.channelUtil.toFloatOrNull(), status.nonWifiUtil.toFloatOrNull())
                    channel.postValue(status)
                }
            }
            loading.postValue(false)
        }

        override fun onFailureCode(code: Int, message: String?) {
            loading.postValue(false)
        }

        override fun onConnect() {}

        override fun onDisconnect() {
            loading.postValue(false)
        }
    }

    /** Sets both bands; their observers then start the stream through [updateRadioTypes]. */
    fun setRadioTypes(throughput: RadioBand, channel: RadioBand) {
        throughputRadioTypeState.value = throughput
        channelRadioTypeState.value = channel
    }

    /**
     * Streams the stats of the given bands, unless they are already streamed. The samples of a
     * band that changed are dropped, as they belong to another radio.
     */
    fun updateRadioTypes(throughput: RadioBand, channel: RadioBand) {
        val old = streamBands
        if (old == throughput to channel) return
        if (old?.first != throughput) synchronized(histories) { histories.getValue(CpuItem.THROUGHPUT).clear() }
        if (old?.second != channel) synchronized(histories) { histories.getValue(CpuItem.CHANNEL).clear() }
        streamBands = throughput to channel
        loading.value = true
        streamJob?.cancel()
        streamJob = viewModelScope.launch(Dispatchers.IO) {
            sseApi.streamChannelStats(networkId, mac, throughput, channel, listener)
        }
    }

    private fun addSample(item: CpuItem, vararg values: Number?) {
        synchronized(histories) {
            val history = histories.getValue(item)
            if (history.size >= SAMPLES) history.removeFirst()
            history.addLast(values.toList())
        }
    }

    /** The chart data of [item] as the JavaScript object its page's reqListener takes. */
    fun getChartData(item: CpuItem): String {
        val (asset, keys) = when (item) {
            CpuItem.CPU -> "realtime_cpu.json" to listOf("value")
            CpuItem.MEMORY -> "realtime_memory.json" to listOf("memory", "cache")
            CpuItem.THROUGHPUT -> "realtime_throughput.json" to listOf("download", "upload")
            CpuItem.CHANNEL -> null to listOf("utilization", "nonWifi")
        }
        val samples = synchronized(histories) { histories.getValue(item).toList() }
        return buildChartJson(getApplication(), asset, keys, samples)
    }

    /** Bits per second as text with a decimal unit, e.g. 1500000 gives "1.5 Mbps". */
    fun formatThroughput(bits: Long): String {
        val units = arrayOf("bps", "Kbps", "Mbps", "Gbps")
        var value = bits.toDouble()
        var unit = 0
        while (value >= 1000 && unit < units.size - 1) {
            value /= 1000
            unit++
        }
        return if (unit == 0) "$bits ${units[0]}" else String.format(Locale.getDefault(), "%.1f %s", value, units[unit])
    }

    override fun onCleared() {
        sseApi.stopRequest(SseConfig.Category.BandStats)
        super.onCleared()
    }

    companion object {
        /** Samples a chart shows. */
        const val SAMPLES = 60

        /**
         * Builds {config:{labels}, <key>:{label, data}} from the asset template (or from the keys
         * alone), with the samples right-aligned in [SAMPLES] slots and null in the empty ones.
         */
        @JvmStatic
        fun buildChartJson(application: Application, asset: String?, keys: List<String>, samples: List<List<Number?>>): String {
            val json = if (asset != null) JSONObject(EzmUtils.loadJSONFromAsset(application, asset)) else JSONObject()
            val labels = JSONArray()
            for (i in 0 until SAMPLES) labels.put(i.toString())
            json.put("config", JSONObject().put("labels", labels))
            val padding = SAMPLES - samples.size
            keys.forEachIndexed { index, key ->
                val data = JSONArray()
                for (i in 0 until SAMPLES) data.put(if (i < padding) JSONObject.NULL else samples[i - padding].getOrNull(index) ?: JSONObject.NULL)
                val series = json.optJSONObject(key) ?: JSONObject().put("label", key)
                json.put(key, series.put("data", data))
            }
            return json.toString()
        }
    }
}
