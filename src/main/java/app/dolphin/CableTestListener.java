/*
 * Registers SseConfig.Category.CableTest, a category and not a Topic instance, in the client's
 * activeRequests on connect. It passes the same value to stopRequest on a connection exception or
 * a close event, and each of those is followed by onDisconnect. Publish events with
 * CableTestResponse data go to onCableTestResult, error and failure events pass their message to
 * onError, and other publish data and other event kinds are dropped.
 */
package app.dolphin;

import app.topics.SseConfig;

import com.melberel.sse.network.data.CableTestResponse;

import sse.EventListener;
import sse.events.SseEvent;

/**
 * Relays cable-test results from the SSE stream and tracks the cable-test topic as active while
 * connected.
 */
public final class CableTestListener implements EventListener {
    public final SseNetworkClient client;
    public final sse.listeners.CableTestListener listener;

    public CableTestListener(SseNetworkClient client, sse.listeners.CableTestListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override // sse.EventListener
    public void onConnect() {
        this.client.activeRequests.add(SseConfig.Category.CableTest);
        this.listener.onConnect();
    }

    @Override // sse.EventListener
    public void onError(Exception cause) {
        // A connection-level exception is handled like a close: the category goes to stopRequest
        // before the listener is told about the disconnect.
        this.client.stopRequest(SseConfig.Category.CableTest);
        this.listener.onDisconnect();
    }

    @Override // sse.EventListener
    public void onEvent(SseEvent event) {
        sse.listeners.CableTestListener target;
        String message;
        if (event instanceof SseEvent.PublishEvent) {
            Object data = ((SseEvent.PublishEvent) event).data;
            if (data instanceof CableTestResponse) {
                this.listener.onCableTestResult((CableTestResponse) data);
                return;
            }
            return;
        }
        // Error and failure events only report their message. Unlike a close event, they leave the
        // category in activeRequests and send no disconnect.
        if (event instanceof SseEvent.ErrorEvent) {
            target = this.listener;
            message = ((SseEvent.ErrorEvent) event).message;
        } else if (event instanceof SseEvent.CloseEvent) {
            this.client.stopRequest(SseConfig.Category.CableTest);
            this.listener.onDisconnect();
            return;
        } else if (!(event instanceof SseEvent.FailureEvent)) {
            return;
        } else {
            target = this.listener;
            message = ((SseEvent.FailureEvent) event).message;
        }
        target.onError(message);
    }
}
