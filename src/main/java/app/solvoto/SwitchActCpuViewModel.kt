package app.solvoto

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.DiagEvent
import app.diag.DiagActivityViewModel
import app.dolphin.SseNetworkClient
import app.topics.SseConfig
import collection.ResponseList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.data.PingInformation
import my.util.EzmUtils
import net.welrolor.PingHost
import net.welrolor.ResourceUsage

/**
 * CPU and memory of a switch, streamed with [subscribeActivityEvent], and the hosts it pings
 * continuously, kept per device.
 */
class SwitchActCpuViewModel(
    application: Application,
    @JvmField val networkId: String,
    @JvmField val deviceId: String,
    @JvmField val sseClient: SseNetworkClient,
) : AndroidViewModel(application) {

    /** The two charts of the page. */
    enum class PortMetric { CPU, MEMORY }

    @JvmField
    val context: Context = application
    /** The key the ping hosts of this device are saved under. */
    @JvmField
    val pingListKey: String = deviceId
    @JvmField
    val eventReporter = DiagEvent(application)

    @JvmField
    val pingHosts = MutableLiveData<List<PingHost>>(EzmUtils.getDefaultPingList(application, deviceId))

    /** The latest response of each host, at the host's index: a Float in ms, "" for a timeout. */
    @JvmField
    val pingResults = MutableLiveData<MutableList<Any?>>(MutableList(pingHosts.value!!.size) { null })
    @JvmField
    val displayedResults: LiveData<MutableList<Any?>> = pingResults
    @JvmField
    val pingHistory: LiveData<MutableList<Any?>> = pingResults

    /** The index of the host whose response arrived last. */
    @JvmField
    val updatedIndex = MutableLiveData<Int>()
    @JvmField
    val pingResult: LiveData<Int> = updatedIndex

    /** Set when the ping stream connects; a disconnect after that restarts it. */
    @JvmField
    var connected = false
    @JvmField
    var isPinging = false

    // Each host keeps its responses while it stays in the list
    private val responses = HashMap<String, ResponseList<Any?>>()

    /** The hosts with their responses, as the ping list shows them. */
    val pingList: LiveData<List<PingInformation>> = pingHosts.map { hosts ->
        hosts.map { PingInformation(it.hostName ?: it.host, it.host, responses.getOrPut(it.host) { defaultResponseList() }) }
    }

    /** True when a host was added to the list. */
    val isAppend = MutableLiveData<Boolean>()

    private val cpu = MutableLiveData<ResourceUsage.Cpu>()
    val cpuUsage: LiveData<ResourceUsage.Cpu> = cpu
    private val memory = MutableLiveData<ResourceUsage.Memory>()
    val memoryUsage: LiveData<ResourceUsage.Memory> = memory

    private val cpuHistory = ArrayDeque<List<Number?>>()
    private val memoryHistory = ArrayDeque<List<Number?>>()

    init {
        if (pingHosts.value!!.isNotEmpty()) {
            restartPing()
        }
    }

    fun defaultResponseList(): ResponseList<Any?> = ResponseList(DiagActivityViewModel.SAMPLES)

    fun addPingHost(name: String, host: String) {
        connected = false
        eventReporter.report(DiagEvent.Category.AddHost)
        pingHosts.value = pingHosts.value.orEmpty() + PingHost(name, host)
        pingResults.value = (pingResults.value ?: ArrayList()).apply { add(null) }
        isAppend.value = true
        restartPing()
    }

    /** Restarts the pings after a host was removed from [pingHosts]. */
    fun deletePingHost() {
        viewModelScope.launch(Dispatchers.Default, block = DeletePingHostCoroutine(this, null) as Any as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Saves the hosts and pings them again from the start. It runs after the host list posted
     * before it has been set, and a stream already running is replaced.
     */
    fun restartPing() {
        viewModelScope.launch(Dispatchers.Main) {
            val hosts = pingHosts.value.orEmpty()
            EzmUtils.setDefaultPingList(context, pingListKey, hosts.toMutableList())
            isPinging = hosts.isNotEmpty()
            if (!isPinging) {
                sseClient.stopRequest(SseConfig.Category.Ping)
                return@launch
            }
            withContext(Dispatchers.IO) {
                sseClient.ping(networkId, deviceId, hosts, HostPingListener(this@SwitchActCpuViewModel))
            }
        }
    }

    /** Keeps a CPU or memory sample of the activity stream. */
    fun addUsage(status: ResourceUsage) {
        synchronized(cpuHistory) {
            when (status) {
                is ResourceUsage.Cpu -> {
                    add(cpuHistory, listOf(status.utilization.toFloatOrNull()))
                    cpu.postValue(status)
                }
                is ResourceUsage.Memory -> {
                    add(memoryHistory, listOf(status.utilization.toFloatOrNull(), status.cache.toFloatOrNull()))
                    memory.postValue(status)
                }
                else -> {}
            }
        }
    }

    private fun add(history: ArrayDeque<List<Number?>>, sample: List<Number?>) {
        if (history.size >= DiagActivityViewModel.SAMPLES) history.removeFirst()
        history.addLast(sample)
    }

    /** The chart data of [metric], as the object its page's reqListener takes. */
    fun getChartData(metric: PortMetric): String = synchronized(cpuHistory) {
        when (metric) {
            PortMetric.CPU -> DiagActivityViewModel.buildChartJson(getApplication(), "realtime_cpu.json", listOf("value"), cpuHistory.toList())
            PortMetric.MEMORY -> DiagActivityViewModel.buildChartJson(getApplication(), "realtime_memory.json", listOf("memory", "cache"), memoryHistory.toList())
        }
    }

    override fun onCleared() {
        sseClient.stopRequest(SseConfig.Category.Ping)
        sseClient.stopRequest(SseConfig.Category.BandStats)
        super.onCleared()
    }
}
