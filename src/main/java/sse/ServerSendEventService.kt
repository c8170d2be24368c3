package sse

import app.topics.SseConfig

/** The diagnostics stream client: one connection per request category. */
interface ServerSendEventService {
    /** Opens the stream of config for the network umiId and reads it until it is disconnected. */
    suspend fun subscribe(config: SseConfig, umiId: String, topicPrefix: String?, listener: EventListener)

    fun disconnectAll()

    fun disconnectTopic(topic: SseConfig.Category)
}
