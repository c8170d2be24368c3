/*
 * Turns trace-route publish events from the SSE stream into a TraceRoute for a PayloadListener,
 * together with the event's code. For each hop it records an IP and a domain, using "*" for
 * missing values, and collects the latencies of hops that have both. From these it works out the
 * minimum, maximum and average latency, rounded to three decimals. The topic is added to
 * activeRequests on connect and passed to stopRequest on a connection exception or a close event;
 * error and failure events forward their message.
 */
package app.dolphin;

import app.topics.SseConfig;

import com.melberel.sse.network.data.TraceRouteDetail;
import com.melberel.sse.network.data.TraceRouteResponse;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import net.welrolor.TraceRoute;

import sse.EventListener;
import sse.events.SseEvent;
import sse.listeners.PayloadListener;



import kotlin.text.StringsKt;

public final class TraceRouteListener implements EventListener {
    public final SseNetworkClient client;
    public final PayloadListener listener;

    public TraceRouteListener(SseNetworkClient client, PayloadListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override // sse.EventListener
    public void onConnect() {
        this.client.activeRequests.add(SseConfig.Topic.TraceRoute.INSTANCE);
        this.listener.onConnect();
    }

    @Override // sse.EventListener
    public void onError(Exception cause) {
        this.client.stopRequest(SseConfig.Topic.TraceRoute.INSTANCE);
        this.listener.onDisconnect();
    }

    @Override // sse.EventListener
    public void onEvent(SseEvent event) {
        PayloadListener target;
        String message;
        if (event instanceof SseEvent.PublishEvent) {
            SseEvent.PublishEvent publishEvent = (SseEvent.PublishEvent) event;
            Object data = publishEvent.data;
            if (data instanceof TraceRouteResponse) {
                int requestId = publishEvent.code;
                ArrayList<String> ipList = new ArrayList<>();
                ArrayList<String> domainList = new ArrayList<>();
                ArrayList latencies = new ArrayList();
                Iterator<TraceRouteDetail> it = ((TraceRouteResponse) data).getDetailList().iterator();
                while (it.hasNext()) {
                    TraceRouteDetail hop = it.next();
                    String ip = hop.getIp();
                    // ipList and domainList each get exactly one element per hop, so index i in
                    // both lists describes the same hop.
                    String domain = "*";
                    if (ip == null) {
                        ip = domain;
                    }
                    ipList.add(ip);
                    String hopDomain = hop.getDomain();
                    if (hopDomain != null) {
                        domain = hopDomain;
                    }
                    domainList.add(domain);
                    // only hops that answered contribute latencies
                    if (!(hop.getIp() == null || hop.getDomain() == null)) {
                        Iterable latencyTexts = hop.getLatency();
                        ArrayList hopLatencies = new ArrayList(CollectionsKt.collectionSizeOrDefault(latencyTexts, 10));
                        Iterator latencyIterator = latencyTexts.iterator();
                        while (latencyIterator.hasNext()) {
                            // Each latency text has "ms" removed case-sensitively and is trimmed.
                            // Text that is still not a number counts as 0.0, so it pulls the
                            // minimum and the average down instead of being skipped. For example
                            // "1.2345 ms" becomes 1.235.
                            Float latency = StringsKt.toFloatOrNull(StringsKt.trim(StringsKt.replace((String) latencyIterator.next(), "ms", "", false)).toString());
                            hopLatencies.add(Float.valueOf(round(latency != null ? latency.floatValue() : 0.0f, 3)));
                        }
                        latencies.addAll(hopLatencies);
                    }
                }
                // The hop count comes from the response's own hop field, not from the number of
                // details listed.
                int hopCount = ((TraceRouteResponse) data).getHop();
                // The minimum and maximum fall back to 0.0 when no latencies were collected, while
                // the average below becomes NaN in that case.
                Float first = CollectionsKt.minOrNull((Iterable<Float>) latencies);
                float firstValue = first != null ? first.floatValue() : 0.0f;
                Float second = CollectionsKt.maxOrNull((Iterable<Float>) latencies);
                float secondValue;
                if (second != null) {
                    secondValue = second;
                } else {
                    secondValue = 0.0f;
                }
                // average of all latencies, NaN when there are none
                double sum = 0.0;
                int count = 0;
                for (Number latency : (ArrayList<Number>) latencies) {
                    sum += (double) latency.floatValue();
                    // The count is an int with an overflow check, so more than Integer.MAX_VALUE
                    // latencies throws instead of wrapping around.
                    if (++count < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
                // For example, latencies of 2.5 and 3.5 give a minimum of 2.5, a maximum of 3.5
                // and an average of 3.0.
                float average = round((float) (count == 0 ? Double.NaN : sum / count), 3);
                listener.onPayloadReceived(requestId, new TraceRoute(hopCount, ipList, domainList, firstValue, secondValue, average));
                return;
            }
            return;
        }
        if (event instanceof SseEvent.ErrorEvent) {
            target = this.listener;
            message = ((SseEvent.ErrorEvent) event).message;
        } else if (event instanceof SseEvent.CloseEvent) {
            this.client.stopRequest(SseConfig.Topic.TraceRoute.INSTANCE);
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

    /** Rounds to the given number of decimals, half up; NaN stays NaN. */
    private static float round(float value, int decimals) {
        if (Float.isNaN(value)) {
            return value;
        }
        // Going through Float.toString rounds the float's shortest decimal text instead of its
        // exact binary value, so 1.2345f becomes 1.235. BigDecimal does not accept an infinite
        // value and throws NumberFormatException for it.
        return new java.math.BigDecimal(Float.toString(value)).setScale(decimals, java.math.RoundingMode.HALF_UP).floatValue();
    }
}
