/*
 * Subscribes a SwitchPortViewModel to port-statistics events and turns each pair of consecutive
 * samples into per-port changes. Each sample is appended to portHistory under its lock. When there
 * is a previous sample, the differences in crc, rx and tx and the elapsed time are added to
 * rateHistoryLive and posted alone on portRates. Connect and disconnect events are posted to
 * connected.
 */
package app.solvoto

import app.dolphin.ActPortsListener as ActPortsEventListener
import app.topics.PortStatRequest
import app.topics.SseConfig
import com.melberel.sse.network.data.ActPortsResponse
import my.data.ActPortData
import sse.listeners.ActPortsListener

internal suspend fun SwitchPortViewModel.subscribeActivityEvent() {
    val listener = object : ActPortsListener {
        override fun onPortsReceived(portList: ActPortsResponse) {
            // Read and appended in one synchronized block, so two callbacks cannot both take the
            // same previous sample.
            val prev: ActPortsResponse?
            synchronized(portHistory) {
                prev = portHistory.last()
                portHistory.add(portList)
            }

            synchronized(rateHistoryLive) {
                // Rates are the differences to the previously received sample
                prev?.let { old ->
                    val deltaTime = portList.time - old.time
                    // Ports are paired by position, so both samples must list the same ports in
                    // the same order. Example: rx 1500 at time 10, then 1800 at time 12, gives rx
                    // 300 with time 2. Counts are not divided by the time.
                    val ratePortList = portList.ports.mapIndexed { index, portNew ->
                        val portOld = old.ports[index]
                        ActPortData(
                            crc = portNew.crc - portOld.crc,
                            rx = portNew.rx - portOld.rx,
                            tx = portNew.tx - portOld.tx,
                            id = portNew.id,
                            linkSpeed = portNew.linkSpeed,
                            time = deltaTime,
                        )
                    }
                    // The value must already be set, or the double-bang throws. The same list is
                    // posted again so observers are told that it grew.
                    rateHistoryLive.value!!.add(ratePortList)
                    rateHistoryLive.postValue(rateHistoryLive.value)
                    portRates.postValue(ratePortList)
                }
            }
        }

        // Errors leave history, rates and connected unchanged.
        override fun onError(message: String) {
        }

        override fun onConnect() {
            connected.postValue(true)
        }

        override fun onDisconnect() {
            connected.postValue(false)
        }
    }

    // An existing subscription of the same category is replaced
    val category = SseConfig.Category.PortStat
    if (sseApi.activeRequests.contains(category)) {
        sseApi.stopRequest(category)
    }
    sseApi.api.subscribe(
        PortStatRequest(), networkId, mac,
        ActPortsEventListener(sseApi, listener)
    )
}
