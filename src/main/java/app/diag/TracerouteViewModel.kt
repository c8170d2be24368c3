/*
 * Holds the state of a traceroute screen: host and max-hop settings, a loading flag and the
 * current TracerouteRecord, seeded from a record saved for the MAC or from defaults. trace() bumps
 * a generation counter, clears the hops and subscribes to an SSE traceroute stream. Hop payloads
 * accumulate until disconnect, when they are frozen into a new record that is posted and saved,
 * and loading ends. The table, column widths and chart JSON are all derived from the current
 * record's route list.
 */
package app.diag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melberel.pelvato.R
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sse.listeners.PayloadListener
import net.welrolor.TraceRoute
import my.data.TracerouteRecord
import my.util.EzmUtils
import app.dolphin.SseNetworkClient
import app.dolphin.TraceRouteListener
import app.topics.SseConfig
import app.topics.TraceRouteRequest
import java.util.Date

class TracerouteViewModel(
    application: Application,
    val networkId: String,
    val mac: String,
    private val sseAPI: SseNetworkClient
) : AndroidViewModel(application) {

    @JvmField
    val pageReadyState = MutableLiveData(false)
    val pageReady: LiveData<Boolean>
        get() = pageReadyState

    val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = loadingState

    @JvmField
    val hostState = MutableLiveData<String>()
    val host: LiveData<String>
        get() = hostState

    @JvmField
    val maxHopState = MutableLiveData<Int>()
    val maxHop: LiveData<Int>
        get() = maxHopState

    /**
     * Hops received for the running trace, touched only inside synchronized(recordState).
     */
    private val hops = ArrayList<TraceRoute>()

    // Identifies the current trace; guarded by recordState.
    private var generation = 0

    private val recordState = MutableLiveData<TracerouteRecord>()

    val record: LiveData<TracerouteRecord>
        get() = recordState

    init {
        val record = EzmUtils.getTracerouteRecord(getApplication(), mac) ?: TracerouteRecord(
            host = hostState.value ?: "www.google.com",
            maxHop = maxHopState.value ?: 8,
            routeList = ArrayList(),
            timestamp = Date().time
        )
        hostState.value = record.host
        maxHopState.value = record.maxHop
        recordState.value = record
    }

    fun getHopWidths(): List<Int> {
        val padding = EzmUtils.convertDPtoPixel(getApplication(), 16f)
        // Each width is the number of host IPs plus 1.5, times 16dp in pixels; for example, two
        // IPs at 48px per 16dp gives (2 + 1.5) * 48 = 168px. Without a record the list is empty.
        return record.value?.routeList?.map {
            ((it.hostIP.size + 1.5) * padding).toInt()
        } ?: arrayListOf()
    }

    fun trace() = viewModelScope.launch(Dispatchers.Default) {
        // Prepare UI and interface
        loadingState.postValue(true)
        // Incrementing under the lock invalidates listeners from any earlier trace before the hops
        // are cleared.
        val gen = synchronized(recordState) { ++generation }
        resetRecord()
        val host = hostState.value ?: "www.google.com"
        val maxHop = maxHopState.value
        val type = SseConfig.Category.Traceroute
        // Only one traceroute stream is kept active, so an existing one is stopped before
        // subscribing.
        if (sseAPI.activeRequests.contains(type)) {
            sseAPI.stopRequest(type)
        }

        val listener = object : PayloadListener {
            override fun onPayloadReceived(number: Int, payload: TraceRoute) {
                // Payloads are appended under the same lock object as all other hop access, and
                // only while this listener belongs to the current trace.
                synchronized(recordState) {
                    // Events from a superseded trace are dropped so they cannot mix into the new
                    // hop list.
                    if (gen != generation) return
                    hops.add(payload)
                }
            }

            override fun onError(message: String) {
            }

            override fun onDisconnect() {
                synchronized(recordState) {
                    if (gen != generation) return
                    // The hops are copied so the posted and saved record does not change when the
                    // list is later cleared or appended to.
                    val record = TracerouteRecord(
                        host = hostState.value ?: "www.google.com",
                        maxHop = maxHopState.value ?: 8,
                        routeList = ArrayList(hops),
                        timestamp = Date().time
                    )
                    recordState.postValue(record)
                    EzmUtils.setTracerouteRecord(getApplication(), mac, record)
                    loadingState.postValue(false)
                }
            }

            override fun onConnect() {
            }
        }

        // Start request
        sseAPI.api.subscribe(
            TraceRouteRequest(host, maxHop ?: 8),
            networkId,
            mac,
            TraceRouteListener(sseAPI, listener)
        )
    }

    fun getRouteTableData(): List<List<String>> {
        val table = ArrayList<List<String>>()
        val routeList = record.value?.routeList ?: arrayListOf()
        for (route in routeList) {
            val row = ArrayList<String>()
            row.add(route.hostIP.joinToString("\n"))
            row.add(route.hostName.joinToString("\n"))
            // Latencies are shown with three decimals, so 12.3456 becomes "12.346"; the columns
            // run IP, name, min, max, avg.
            row.add("%.3f".format(route.minLatency))
            row.add("%.3f".format(route.maxLatency))
            row.add("%.3f".format(route.avgLatency))

            table.add(row)
        }
        return table
    }

    fun buildChartJson(): String {
        val chart = JsonParser.parseString(
            EzmUtils.loadJSONFromAsset(getApplication(), "traceroute.json")
        ).asJsonObject

        val minData = JsonArray()
        val maxData = JsonArray()
        val avgData = JsonArray()
        synchronized(recordState) {
            // toList snapshots the route list before it is split into three parallel series.
            record.value?.routeList?.toList()?.map {
                listOf(it.minLatency, it.maxLatency, it.avgLatency)
            }?.forEach {
                minData.add(it[0])
                maxData.add(it[1])
                avgData.add(it[2])
            }
        }
        chart.get("traceroute").asJsonObject.add("min", minData)
        chart.get("traceroute").asJsonObject.add("max", maxData)
        chart.get("traceroute").asJsonObject.add("data", avgData)

        val labels = JsonArray()
        // Labels run from 1 to n, one per hop; an empty route list gives an empty array because
        // 1..0 is empty.
        val size = record.value?.routeList?.size ?: 0
        (1..size).forEach {
            labels.add(it)
        }
        chart.add("labels", labels)

        val plot = chart.get("colors").asJsonObject
        plot.apply {
            val textColor = EzmUtils.getHtmlColor(getApplication(), R.color.textColorSecondary)
            addProperty("text_color", textColor)
            val pointerColor = EzmUtils.getHtmlColor(getApplication(), R.color.stroke_line)
            addProperty("pointerColor", pointerColor)
            val hoverColor = EzmUtils.getHtmlColor(getApplication(), R.color.stroke_line_dark)
            addProperty("hoverColor", hoverColor)
        }

        val bg = chart.get("backgroundColor").asJsonObject
        bg.apply {
            val levelColors = arrayOf(
                R.color.background_trace_route_1,
                R.color.background_trace_route_2,
                R.color.background_trace_route_3,
                R.color.background_trace_route_4,
                R.color.background_trace_route_5,
                R.color.background_trace_route_6,
            )
            for (index in levelColors.indices) {
                val identifier = "level"
                val color = EzmUtils.getHtmlColor(getApplication(), levelColors[index])
                // The first level has no number suffix
                addProperty(if (index == 0) identifier else "$identifier${index + 1}", color)
            }
        }
        return chart.toString()
    }

    fun resetRecord() {
        synchronized(recordState) {
            hops.clear()
            // postValue is asynchronous, so the empty record reaches observers later on the main
            // thread; because the lock is held, the copied list is always empty.
            recordState.postValue(
                TracerouteRecord(
                    host = hostState.value ?: "www.google.com",
                    maxHop = maxHopState.value ?: 8,
                    routeList = ArrayList(hops),
                    timestamp = Date().time
                )
            )
        }
    }

    override fun onCleared() {
        // Stops every SSE request held by the client when the ViewModel is discarded.
        sseAPI.stopAll()
        super.onCleared()
    }
}
