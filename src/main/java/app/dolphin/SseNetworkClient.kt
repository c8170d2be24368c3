/*
 * Wraps ServerSendEventServiceImpl to run two server-sent-event streams, band statistics and ping,
 * and turns their events into listener callbacks. Each stream method first tears down a recorded
 * subscription of its own category, then subscribes with a request object, the MAC and the cookie.
 * activeRequests is the shared record of connected categories: onConnect adds a category, and
 * stopRequest, stopAll, listener errors and ping close events remove it. stopRequest only
 * disconnects a topic that is recorded, so it does not touch a stream that has not yet connected.
 */
package app.dolphin

import app.topics.BandStatsRequest
import app.topics.PingRequest
import app.topics.SseConfig
import com.melberel.sse.network.data.Channel
import com.melberel.sse.network.data.PingResponse
import com.melberel.sse.network.data.Stat
import com.melberel.sse.network.data.Throughput
import net.welrolor.PingHost
import net.welrolor.ResourceUsage
import sse.EventListener
import sse.ServerSendEventService
import sse.ServerSendEventServiceImpl
import sse.listeners.CodeDataListener
import sse.listeners.StatusListener
import sse.events.SseEvent

class SseNetworkClient(host: String, token: String) {
    companion object {
        @Volatile
        var instance: SseNetworkClient? = null

    }

    val api: ServerSendEventService = ServerSendEventServiceImpl(host, token)
    @JvmField
    val activeRequests = mutableSetOf<SseConfig.Category>()

    enum class RadioBand {
        Radio24g,
        Radio5g,
        Radio6g,
    }

    // 统计
    suspend fun streamChannelStats(mac: String, cookie: String, throughputBand: RadioBand,channelBand: RadioBand, statusListener: StatusListener) {

        // 检查是否需要中断当前请求
        if ( activeRequests.contains(SseConfig.Category.BandStats) ) {
            // Ends the previous band-stats stream, so that a new throughput and channel band pair
            // replaces it instead of running beside it.
            stopRequest(SseConfig.Category.BandStats)
        }
        api.subscribe(
            BandStatsRequest(throughputBand,channelBand), // 参数类
            mac, cookie,
            object : EventListener {

                override fun onEvent(event: SseEvent) {
                    when (event) {
                        is SseEvent.PublishEvent -> {
                            when(val data = event.data){
                                 is Stat ->{
                                     // A single Stat event yields two updates, CPU first and then
                                     // memory, with every number passed on as a string.
                                     statusListener.onStatusReceived(ResourceUsage.Cpu(utilization = data.cpuUtilization.toString()) )
                                     statusListener.onStatusReceived(ResourceUsage.Memory(utilization = event.data.memoryObject.used.toString(), cache = event.data.memoryObject.cacheBuffer.toString()))}
                                is Throughput->{statusListener.onStatusReceived(ResourceUsage.Throughput( download = (data.download * 8L).toString(), upload = (data.upload * 8L).toString()) )}
                                is Channel->{statusListener.onStatusReceived(ResourceUsage.Channel( channel = data.channel.toString(), channelUtil = data.channelUtilization.toString(), nonWifiUtil = data.nonWifiUtilization.toString()) )}
                                else ->{}
                            }
                        }
                        is SseEvent.FailureEvent ->{ }
                        is SseEvent.ErrorEvent ->{statusListener.onFailureCode(event.code, event.message)  }
                        is SseEvent.CloseEvent ->{statusListener.onFailureCode(event.code, event.message)  }
                    }
                }

                override fun onError(e: Exception) {
                    // 错误时自动移除请求
                    stopRequest(SseConfig.Category.BandStats)
                    // 错误处理
                    statusListener.onDisconnect()
                }

                override fun onConnect() {
                    activeRequests.add(SseConfig.Category.BandStats)
                    statusListener.onConnect()
                }
            }
        )
    }


    // Ping
    suspend fun ping(mac: String, cookie: String, dst: List<PingHost>, codeDataListener: CodeDataListener) {

        // 检查是否需要中断当前请求
        if ( activeRequests.contains(SseConfig.Category.Ping) ) {
            stopRequest(SseConfig.Category.Ping)
        }
        api.subscribe(
            PingRequest(dst),
            mac, cookie,
            object : EventListener {
                override fun onEvent(event: SseEvent) {
                    when (event) {
                        is SseEvent.PublishEvent -> {
                            when(val data = event.data){
                                is PingResponse ->{codeDataListener.onCodeData(event.code, data.time?.takeIf { it.endsWith("ms") }?.replace("ms","")?.trim()?.toFloat() ?: data.time)  }
                                else -> {}
                            }

                        }
                        is SseEvent.FailureEvent ->{ }
                        is SseEvent.ErrorEvent ->{ codeDataListener.onError(event.message )}
                        is SseEvent.CloseEvent ->{ stopRequest(SseConfig.Category.Ping)
                            codeDataListener.onDisconnect() }
                    }
                }

                override fun onError(e: Exception) {
                    // 错误时自动移除请求
                    stopRequest(SseConfig.Category.Ping)
                    // 错误处理
                    codeDataListener.onDisconnect()
                }

                override fun onConnect() {
                    activeRequests.add(SseConfig.Category.Ping)
                    codeDataListener.onConnect()
                }
            }
        )
    }

    // 检查是否需要中断当前请求
fun stopRequest(category: SseConfig.Category) {
        // The guard makes repeated calls harmless, because the second call finds no entry and
        // skips disconnectTopic.
        if ( activeRequests.contains(category) ) {
            api.disconnectTopic(category)
            activeRequests.remove(category)
        }
    }

    /**
     * Unlike stopRequest, this asks the service to disconnect all topics whether or not they are
     * recorded, then empties the record.
     */
    fun stopAll(){
        api.disconnectAll()
        activeRequests.clear()
    }
}
