/*
 * Backs a device diagnostics screen with two features: an internet speed test and a ping list. On
 * construction it loads the stored ping targets, falling back to defaults, and gives each target
 * one null result slot. It then fetches speed-test servers and subscribes to ping. Speed-test
 * responses stream through SpeedTestListener, which merges partial results into a record and saves
 * that record on disconnect. Ping results are written into the shared list by index, and the
 * subscription restarts after a disconnect; onCleared stops every SSE request.
 */
package app.diag

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dolphin.SpeedTestListener as SpeedTestListener2
import app.dolphin.SseNetworkClient
import app.topics.PingRequest
import app.topics.SpeedTestRequest
import app.topics.SseConfig.Category
import com.melberel.pelvato.R
import com.melberel.sse.network.service.SpeedTestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import my.data.SpeedTestRecord
import my.util.EzmUtils
import net.welrolor.PingHost
import net.welrolor.SpeedTestServerItem
import net.welrolor.Weight
import sse.DolphinService
import sse.listeners.CodeDataListener
import sse.listeners.ResponseListener
import java.text.DecimalFormat
import java.util.Calendar

/**
 * ViewModel for the connectivity diagnostics of a device.
 */
class DiagConnectivityViewModel(
    application: Application,
    @JvmField val mac: String,
    private val networkId: String,
    private val dolphinService: DolphinService,
    @JvmField val sseApi: SseNetworkClient,
) : AndroidViewModel(application) {

    // Internet Speed Test
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    @JvmField
    val _servers = MutableLiveData<List<SpeedTestServerItem>>()
    val serversLive: LiveData<List<SpeedTestServerItem>> = _servers

    @JvmField
    val _selectedServer = MutableLiveData<SpeedTestServerItem?>()
    val selectedServerLive: LiveData<SpeedTestServerItem?> = _selectedServer

    /**
     * Starts false; SpeedTestListener sets it true on connect and false on disconnect.
     */
    private val _speedTestRunning = MutableLiveData(false)
    val speedTestRunningLive: LiveData<Boolean> = _speedTestRunning

    @JvmField
    val _speedTestRecord = MutableLiveData<SpeedTestRecord?>()
    val speedTestRecordLive: LiveData<SpeedTestRecord?> = _speedTestRecord

    // Ping List
    @JvmField
    val _pingTargets = MutableLiveData<List<PingHost>>()
    val pingTargetsLive: LiveData<List<PingHost>> = _pingTargets

    @JvmField
    val _pingResults = MutableLiveData<MutableList<Any?>>()
    val pingResultsLive: LiveData<MutableList<Any?>> = _pingResults

    private val _updatedIndex = MutableLiveData<Int>()
    val updatedIndexLive: LiveData<Int> = _updatedIndex

    private var pingJob: Job? = null

    /**
     * Shared across the chained fetchSpeedTestServers calls: each failure takes one, and it is
     * reset to 3 once a fetch finishes, whether it got servers or gave up.
     */
    private var retriesLeft = 3

    init {
        // Default Ping List
        var defaultPingList = EzmUtils.getDefaultPingList(getApplication(), mac)
        if (defaultPingList.isEmpty()) {
            defaultPingList = PingRequest.DEFAULT_TARGETS
        }
        _pingTargets.value = defaultPingList
        // One slot per target, so results keep the same indexes as _pingTargets and onCodeData can
        // write a result into its slot.
        _pingResults.value = MutableList(_pingTargets.value!!.size) { null }

        fetchSpeedTestServers()
        subscribePing()
    }

    // SPEED TEST

    /**
     * Format Speed Text
     */
    fun formatSpeedText(speed: Float): SpannableString {
        // e.g. [125.5 Mbps]
        val numberText = DecimalFormat("#,###.##").format(speed)
        // For example, 125.5f gives numberText "125.5" and speedText "125.5 Mbps", so both spans
        // cover only " Mbps", characters 5 to 10.
        val speedText = numberText + " Mbps"
        val formatted = SpannableString(speedText)
        formatted.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(getApplication(), R.color.textColorSecondary)
            ),
            numberText.length,
            formatted.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The true flag makes the 14 a dip size, so the unit suffix is drawn smaller than the
        // number.
        formatted.setSpan(
            AbsoluteSizeSpan(14, true),
            numberText.length,
            formatted.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return formatted
    }

    /**
     * Convert speed (Mbps) to a gauge percentage of 300 Mbps;
     * from 300 Mbps on, the scale is widened by half.
     */
    fun toProgress(speed: Float): Int {
        val maxSpeed = 300.0f // Mbps
        // Below 300 the scale is 300 and above it 450: 150 gives 50, 299 gives 99, but 300 gives
        // 66 and 450 gives 100.
        val speedBufferPercent = if (speed < maxSpeed) 1.0f else 1.5f
        val speedBuffer = maxSpeed * speedBufferPercent
        val progress = speed / speedBuffer * 100.0f
        // toInt truncates, so 299.9 / 300 * 100 = 99.96 becomes 99.
        return progress.toInt()
    }

    /**
     * Fetch Speed Test Servers
     */
    fun fetchSpeedTestServers(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                _loading.postValue(true)
            }
            // Any exception, including the 8000 ms timeout, counts as a failure. A failed attempt
            // launches a new fetch and returns without clearing loading, and the new attempt sets
            // and clears it. After four failures in a row (three retries), the server list becomes
            // empty.
            val speedTestServers = try {
                withTimeout(8000L) {
                    requestServers()
                }
            } catch (_: Exception) {
                if (retriesLeft-- > 0) {
                    fetchSpeedTestServers()
                    return@launch
                }
                emptyList()
            }
            retriesLeft = 3
            _servers.postValue(speedTestServers.toList())
            // With an empty list nothing is selected, so any earlier selection stays in place.
            if (speedTestServers.isNotEmpty()) {
                var foundServer = false
                // Picks the first server that has a stored record for this mac and url, and
                // publishes that record too; otherwise it falls back to the first server.
                for (server in speedTestServers) {
                    val speedTestRecord =
                        EzmUtils.getSpeedTestRecord(getApplication(), mac, server.url)
                    if (speedTestRecord != null) {
                        _selectedServer.postValue(server)
                        _speedTestRecord.postValue(speedTestRecord)
                        foundServer = true
                    }
                    if (foundServer) break
                }
                if (!foundServer) {
                    _selectedServer.postValue(speedTestServers[0])
                }
            }
            withContext(Dispatchers.Main) {
                _loading.postValue(false)
            }
        }
    }

    /**
     * Request Speed Test Servers from Dolphin
     */
    private suspend fun requestServers(): List<SpeedTestServerItem> {
        val response = dolphinService.getSpeedTestServers(
            networkId, mac, SpeedTestBody()
        )
        // Merges the server lists of all devices in the response, in order; a device with a null
        // result adds nothing.
        return response.deviceList
            .flatMap { it.result?.serverList ?: emptyList() }
            .map { SpeedTestServerItem(it.sponsor, it.country, it.url) }
    }

    /**
     * Run Speed Test
     */
    suspend fun runSpeedTest() {
        _loading.postValue(true)
        // "auto" is used when no server is selected; it is also the URL given to records created
        // without a prior record.
        val serverUrl = _selectedServer.value?.url ?: "auto"
        val listener = SpeedTestListener(this, serverUrl)
        with(sseApi) {
            // Stops any running speed-test subscription first, so only one test streams at a time.
            val curSubs = activeRequests
            if (curSubs.contains(Category.SpeedTest)) {
                stopRequest(Category.SpeedTest)
            }
            // Inside with(sseApi), this refers to sseApi, which is passed with the listener to
            // SpeedTestListener2.
            api.subscribe(
                SpeedTestRequest(serverUrl),
                networkId,
                mac,
                SpeedTestListener2(this, listener)
            )
        }
    }

    /**
     * Speed Test Response Listener
     */
    class SpeedTestListener(
        private val viewModel: DiagConnectivityViewModel,
        private val defaultServerUrl: String
    ) : ResponseListener {

        /**
         * Holds the record built during this test, so later responses build on earlier ones
         * instead of on the possibly stale LiveData value.
         */
        private var latestRecord: SpeedTestRecord? = null

        override fun onConnect() {
            viewModel._loading.postValue(false)
            viewModel._speedTestRunning.postValue(true)
        }

        override fun onDisconnect() {
            viewModel._speedTestRunning.postValue(false)
            // Saves only a complete result, where both download and upload are above zero; a test
            // cut off before upload reported is not stored.
            val speedTestRecord = latestRecord ?: viewModel._speedTestRecord.value
            if (speedTestRecord != null &&
                speedTestRecord.download > 0.0f &&
                speedTestRecord.upload > 0.0f
            ) {
                EzmUtils.setSpeedTestRecord(
                    viewModel.getApplication(),
                    viewModel.mac,
                    speedTestRecord
                )
            }
        }

        override fun onError(message: String) {
            // Do nothing
        }

        override fun onResponseReceived(index: Int, weight: Weight) {
            var download: Float? = null
            var upload: Float? = null
            // Light updates download and Heavy updates upload. Other weights change neither value
            // but still refresh the timestamp.
            when(weight) {
                is Weight.Light -> {
                    download = weight.value
                }
                is Weight.Heavy -> {
                    upload = weight.value
                }
                else -> {}
            }
            val currentTime = Calendar.getInstance().timeInMillis
            val speedTestRecord = latestRecord ?: viewModel._speedTestRecord.value
            // For example, a prior record of 100 down and 20 up followed by Heavy 35 gives (url,
            // 100, 35, now).
            val updatedRecord = if (speedTestRecord != null) {
                SpeedTestRecord(
                    speedTestRecord.serverUrl,
                    download ?: speedTestRecord.download,
                    upload ?: speedTestRecord.upload,
                    currentTime
                )
            } else {
                // With no prior record, the side not yet reported is 0 and the URL is the one the
                // test was started with.
                SpeedTestRecord(
                    defaultServerUrl,
                    download ?: 0.0f,
                    upload ?: 0.0f,
                    currentTime
                )
            }
            latestRecord = updatedRecord
            viewModel._speedTestRecord.postValue(updatedRecord)
        }
    }

    // PING LIST

    @JvmField
    var pingConnected = true
    /**
     * Restart Ping
     */
    fun restartPing() {
        // Cancels any pending restart, then schedules one after 1 s only if no ping request is
        // active, which avoids duplicate subscriptions.
        pingJob?.cancel()
        if (!sseApi.activeRequests.contains(Category.Ping)) {
            pingJob = viewModelScope.launch(Dispatchers.Default) {
                delay(1000L)
                subscribePing()
            }
        }
    }

    /**
     * Subscribe to Ping
     */
    fun subscribePing(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            sseApi.ping(
                networkId,
                mac,
                _pingTargets.value!!,
                object : CodeDataListener {
                    override fun onCodeData(index: Int, data: Any?) {
                        // Changes the list in place and posts the same list so observers are
                        // notified; _updatedIndex tells them which slot changed.
                        _pingResults.value?.set(index, data)
                        _pingResults.postValue(_pingResults.value)
                        _updatedIndex.postValue(index)
                    }
                    override fun onConnect() {
                        pingConnected = true
                    }
                    override fun onDisconnect() {
                        // Restarts the subscription after a disconnect only while pingConnected is
                        // true.
                        if (pingConnected) {
                            restartPing()
                        }
                    }
                    override fun onError(message: String) {
                    }
                }
            )
        }
    }

    /**
     * Stops all SSE requests, both ping and speed test, before the ViewModel is released.
     */
    override fun onCleared() {
        sseApi.stopAll()
        super.onCleared()
    }
}
