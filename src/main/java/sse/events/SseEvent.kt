package sse.events

/**
 * One event of a diagnostics stream. The service builds them from the stream's "event:" and
 * "data:" lines; the listeners read code, message and data.
 */
sealed class SseEvent {
    /** A payload for the topic at index id of the request's response types. */
    class PublishEvent(id: Int, data: Any) : SseEvent() {
        @JvmField
        val code: Int = id
        @JvmField
        val data: Any = data
    }

    /** The host ended the stream. */
    class CloseEvent(id: Int, reason: String) : SseEvent() {
        @JvmField
        val code: Int = id
        @JvmField
        val message: String = reason
    }

    /** The host reported an error for the topic. */
    class ErrorEvent(id: Int, errorMessage: String) : SseEvent() {
        @JvmField
        val code: Int = id
        @JvmField
        val message: String = errorMessage
    }

    /** An event that could not be read. */
    class FailureEvent(errorMessage: String) : SseEvent() {
        @JvmField
        val message: String = errorMessage
    }
}
