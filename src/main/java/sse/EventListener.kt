package sse

import sse.events.SseEvent

/** Receives the connection state and the events of one diagnostics stream. */
interface EventListener {
    fun onConnect()

    fun onError(e: Exception)

    fun onEvent(event: SseEvent)
}
