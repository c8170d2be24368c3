package sse

import android.util.Base64
import com.melberel.sse.network.data.EventResponse
import com.squareup.moshi.Moshi
import sse.events.SseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.topics.SseConfig
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

class ServerSendEventServiceImpl(
    private val host: String,
    private val token: String,
) : ServerSendEventService {

    /**
     * Holds at most one open connection per category, and a new subscribe for the same category
     * replaces the stored entry; the read loop in subscribe keeps running only while its category
     * is still a key here.
     */
    private val connections = ConcurrentHashMap<SseConfig.Category, HttpURLConnection>()
    
    private val moshi = Moshi.Builder().build()

    override suspend fun subscribe(
        config: SseConfig,
        umiId: String,
        topicPrefix: String?,
        listener: EventListener,
    ) {
        // Encodes the string form of the built topics with NO_WRAP, so no line break ends up
        // inside the URL path.
        val topicBase64 = Base64.encodeToString(config.buildTopics().toString().toByteArray(), Base64.NO_WRAP)
        // Only a non-null topicPrefix adds a query pair, sent as "mac"; otherwise the URL carries
        // just the access_token parameter.
        val query = buildMap {
            topicPrefix?.let { put("mac", it) }
        }
        val path = buildString {
            append("/api/v1/networks/")
            append(umiId)
            append("/topics/")
            append(topicBase64)
            append("?access_token=")
            append(token)
            query.forEach { (key, value) ->
                append("&")
                append("$key=$value")
            }
        }
        
        val urlString = "$host$path"
        val classes = config.responseTypes()

        coroutineScope {
            // The connection is opened and connected on the IO dispatcher, and both timeouts are
            // set before connect() so they apply to it.
            val connection: HttpURLConnection = withContext(Dispatchers.IO) {
                URL(urlString).openConnection() as HttpURLConnection
            }.apply {
                connectTimeout = 10000
                readTimeout = 10000
                withContext(Dispatchers.IO) {
                    connect()
                }
            }.also {
                connections[config.category()] = it
            }

            listener.onConnect()

            try {
                val sf = connection.inputStream.bufferedReader()
                // The loop ends when the category is removed from connections, which is checked
                // once per event, or when readLine returns null at end of stream.
                readLoop@ while (connections.containsKey(config.category())) {
                    // Skip lines until an "event:" line, then until the following "data:" line
                    var line = withContext(Dispatchers.IO) { sf.readLine() } ?: break@readLoop
                    while (!line.startsWith("event:")) {
                        line = withContext(Dispatchers.IO) { sf.readLine() } ?: break@readLoop
                    }
                    // Any lines between the event line and the next "data:" line, such as blank or
                    // id lines, are read and dropped.
                    var data = withContext(Dispatchers.IO) { sf.readLine() } ?: break@readLoop
                    while (!data.startsWith("data:")) {
                        data = withContext(Dispatchers.IO) { sf.readLine() } ?: break@readLoop
                    }
                    
                    listener.onEvent(parseEvent(line, data, classes))
                }
            } catch (e: Exception) {
                listener.onError(e)
            } finally {
                // Runs on normal end, error and cancellation alike, so the map entry is removed
                // and the connection closed in every case.
                disconnectTopic(config.category())
            }
        }
    }

    private fun parseEvent(
        event: String,
        data: String,
        dataTopics: List<Class<*>>,
    ): SseEvent {
        try {
            // Takes everything after the first colon, so "event:close" gives "close"; a space
            // after the colon stays part of the name.
            val eventStr = event.substring(event.indexOf(":") + 1)
            val dataStr = data.substring(data.indexOf(":") + 1)
            // A null parse result throws here and is turned into a FailureEvent by the catch
            // below.
            val dataResponse = moshi.adapter(EventResponse::class.java).fromJson(dataStr)!!
            
            return when (eventStr) {
                "close" -> SseEvent.CloseEvent(
                    id = dataResponse.id,
                    reason = dataResponse.reason.orEmpty(),
                )
                "error" -> SseEvent.ErrorEvent(
                    id = dataResponse.id,
                    errorMessage = dataResponse.errorMessage.orEmpty()
                )
                "publish" -> {
                    val id = dataResponse.id
                    // An id beyond the list falls back to the first type; with two types, id 4 is
                    // read as index 0.
                    val index = if (id < dataTopics.size) id else 0
                    val type = dataTopics[index]
                    // The content is already a parsed JSON value, so it is converted to the chosen
                    // class rather than parsed from text.
                    val contentObj = moshi.adapter(type).fromJsonValue(dataResponse.content)!!
                    SseEvent.PublishEvent(
                        id = id,
                        data = contentObj
                    )
                }
                else -> SseEvent.FailureEvent(
                    errorMessage = "$eventStr: $dataStr"
                )
            }
        } catch (e: Exception) {
            // Parse error returns a failure event to avoid crashing the stream
            return SseEvent.FailureEvent(errorMessage = e.message.toString())
        }
    }

    override fun disconnectAll() {
        // Each entry is disconnected and then removed, so every running subscribe loop stops at
        // its next category check.
        synchronized(connections) {
            val it = connections.entries.iterator()
            while (it.hasNext()) {
                it.next().value.disconnect()
                it.remove()
            }
        }
    }

    override fun disconnectTopic(topic: SseConfig.Category) {
        // Removing first makes the call a no-op for a category with no stored connection.
        val connection = connections.remove(topic)
        connection?.disconnect()
    }
}
