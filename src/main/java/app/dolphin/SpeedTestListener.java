/*
 * Turns speed-test publish events from the SSE stream into Weight values for a ResponseListener,
 * together with the event's code as the request id. On connect the topic is added to the client's
 * activeRequests; a connection exception or a close event passes it to stopRequest, followed by
 * onDisconnect. Error and failure events forward their message, and other events are dropped.
 */
package app.dolphin;

import app.topics.SseConfig;

import com.melberel.sse.network.data.SpeedTestResponse;

import net.welrolor.Weight;

import sse.EventListener;
import sse.events.SseEvent;
import sse.listeners.ResponseListener;

import kotlin.text.StringsKt;

public final class SpeedTestListener implements EventListener {
    public final SseNetworkClient client;
    public final ResponseListener listener;

    public SpeedTestListener(SseNetworkClient client, ResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override // sse.EventListener
    public void onConnect() {
        this.client.activeRequests.add(SseConfig.Topic.SpeedTest.INSTANCE);
        this.listener.onConnect();
    }

    @Override // sse.EventListener
    public void onError(Exception cause) {
        this.client.stopRequest(SseConfig.Topic.SpeedTest.INSTANCE);
        this.listener.onDisconnect();
    }

    @Override // sse.EventListener
    public void onEvent(SseEvent event) {
        ResponseListener target;
        String message;
        int empty;
        Weight weight;
        if (event instanceof SseEvent.PublishEvent) {
            SseEvent.PublishEvent publishEvent = (SseEvent.PublishEvent) event;
            Object data = publishEvent.data;
            if (data instanceof SpeedTestResponse) {
                // The event's code is passed to the listener unchanged as the first argument of
                // onResponseReceived.
                int requestId = publishEvent.code;
                String lightRate = ((SpeedTestResponse) data).getDownload();
                // strip the "Mbps" unit; an empty value counts as "0"
                if (lightRate != null) {
                    String value = "0";
                    // "Mbps" is removed case-sensitively before trimming, so "94.5 Mbps" gives
                    // "94.5" and then 94.5f. "94.5 mbps" keeps its unit, and Float.parseFloat
                    // throws NumberFormatException on it.
                    String trimmed = StringsKt.trim(StringsKt.replace(lightRate, "Mbps", "", false)).toString();
                    // A value that is empty after stripping, such as "Mbps" on its own, parses as
                    // 0.
                    if (trimmed.length() == 0) {
                        empty = 1;
                    } else {
                        empty = 0;
                    }
                    if (empty == 0) {
                        value = trimmed;
                    }
                    weight = new Weight.Light(Float.parseFloat(value));
                } else {
                    String heavyRate = ((SpeedTestResponse) data).getUpload();
                    String trimmed;
                    // A null upload is treated like an empty one and gives Weight.Heavy(0).
                    if (heavyRate == null || (trimmed = StringsKt.trim(StringsKt.replace(heavyRate, "Mbps", "", false)).toString()) == null) {
                        trimmed = "0";
                    }
                    String value = "0";
                    if (trimmed.length() == 0) {
                        empty = 1;
                    } else {
                        empty = 0;
                    }
                    if (empty == 0) {
                        value = trimmed;
                    }
                    weight = new Weight.Heavy(Float.parseFloat(value));
                }
                // Exactly one Weight is sent for each speed-test publish event.
                listener.onResponseReceived(requestId, weight);
                return;
            }
            return;
        }
        if (event instanceof SseEvent.ErrorEvent) {
            target = this.listener;
            message = ((SseEvent.ErrorEvent) event).message;
        } else if (event instanceof SseEvent.CloseEvent) {
            this.client.stopRequest(SseConfig.Topic.SpeedTest.INSTANCE);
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
