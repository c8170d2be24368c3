/*
 * Turns the generic SSE event stream for the active-ports topic into calls on a
 * sse.listeners.ActPortsListener. On connect the topic is added to the client's activeRequests
 * set, and a connection exception or a close event passes the topic to stopRequest and reports a
 * disconnect. Publish events that carry ActPortsResponse data are forwarded, error and failure
 * events forward their message text, and all other events are dropped.
 */
package app.dolphin;

import app.topics.SseConfig;

import com.melberel.sse.network.data.ActPortsResponse;

import sse.EventListener;
import sse.events.SseEvent;

public final class ActPortsListener implements EventListener {
    public final SseNetworkClient client;
    public final sse.listeners.ActPortsListener listener;

    public ActPortsListener(SseNetworkClient client, sse.listeners.ActPortsListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override // sse.EventListener
    public void onConnect() {
        this.client.activeRequests.add(SseConfig.Topic.ActPorts.INSTANCE);
        this.listener.onConnect();
    }

    @Override // sse.EventListener
    public void onError(Exception cause) {
        this.client.stopRequest(SseConfig.Topic.ActPorts.INSTANCE);
        this.listener.onDisconnect();
    }

    @Override // sse.EventListener
    public void onEvent(SseEvent event) {
        sse.listeners.ActPortsListener target;
        String message;
        // A publish event whose data is not an ActPortsResponse is ignored and the listener is not
        // told.
        if (event instanceof SseEvent.PublishEvent) {
            Object data = ((SseEvent.PublishEvent) event).data;
            if (data instanceof ActPortsResponse) {
                this.listener.onPortsReceived((ActPortsResponse) data);
                return;
            }
            return;
        }
        if (event instanceof SseEvent.ErrorEvent) {
            target = this.listener;
            message = ((SseEvent.ErrorEvent) event).message;
        } else if (event instanceof SseEvent.CloseEvent) {
            this.client.stopRequest(SseConfig.Topic.ActPorts.INSTANCE);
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
