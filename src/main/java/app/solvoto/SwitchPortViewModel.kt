package app.solvoto

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.diag.DiagActivityViewModel
import app.dolphin.SseNetworkClient
import app.topics.SseConfig
import collection.ResponseList
import com.melberel.sse.network.data.ActPortsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.data.ActPortData

/**
 * Live port statistics of a switch: the counters each port reports, turned into per-sample
 * rates, with the packet and CRC error history of the selected port for the charts.
 */
class SwitchPortViewModel(
    application: Application,
    val networkId: String,
    val mac: String,
    val sseApi: SseNetworkClient,
) : AndroidViewModel(application) {

    /** The two charts of the selected port. */
    enum class ChartType { Packet, CrcError }

    /** The last two port responses, which the rates and the CRC flags compare. */
    @JvmField
    val portHistory = ResponseList<ActPortsResponse>(2)
    @JvmField
    val responseBuffer = portHistory

    /** Every rate sample received, oldest first; one list of port rates a sample. */
    @JvmField
    val rateHistoryLive = MutableLiveData<MutableList<List<ActPortData>>>(ArrayList())

    /** The rates of the latest sample. */
    @JvmField
    val portRates = MutableLiveData<List<ActPortData>>()
    @JvmField
    val portChangeLiveData: LiveData<List<ActPortData>> = portRates
    @JvmField
    val portsLiveData: LiveData<List<ActPortData>> = portRates

    @JvmField
    val connected = MutableLiveData(false)

    /** True until the first rates arrive, while the port details are hidden. */
    @JvmField
    val currentBuild: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = true
        addSource(portRates) { value = false }
    }

    /** The port whose details and charts are shown; -1 for none. */
    @JvmField
    var selectedIndex = 0

    init {
        viewModelScope.launch(Dispatchers.IO) {
            subscribeActivityEvent()
        }
    }

    /** The chart data of [type] for the selected port, as the object its page's reqListener takes. */
    fun getChartData(type: ChartType): String {
        val index = selectedIndex
        val samples = synchronized(rateHistoryLive) {
            val history = rateHistoryLive.value ?: ArrayList()
            while (history.size > DiagActivityViewModel.SAMPLES) history.removeAt(0)
            history.map { ports ->
                val port = ports.getOrNull(index)
                when {
                    port == null -> listOf(null, null)
                    type == ChartType.CrcError -> listOf(port.crc)
                    // Bytes in the sample's time as bits per second; rx is the download side
                    else -> listOf(perSecond(port.rx, port.time), perSecond(port.tx, port.time))
                }
            }
        }
        return if (type == ChartType.CrcError) {
            DiagActivityViewModel.buildChartJson(getApplication(), null, listOf("crc"), samples)
        } else {
            DiagActivityViewModel.buildChartJson(getApplication(), "realtime_throughput.json", listOf("download", "upload"), samples)
        }
    }

    private fun perSecond(bytes: Long, seconds: Long): Long = if (seconds > 0) bytes * 8 / seconds else bytes * 8

    override fun onCleared() {
        sseApi.stopRequest(SseConfig.Category.PortStat)
        super.onCleared()
    }
}
