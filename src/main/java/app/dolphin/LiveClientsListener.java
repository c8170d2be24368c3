/*
 * Turns live-client publish events from the SSE stream into ClientStatus lists for an
 * ItemListListener. On connect the filter topic is added to the client's activeRequests; a
 * connection exception or a close event passes it to stopRequest, and each is followed by
 * onDisconnect. Each LiveClientsResponse is converted in full, one ClientStatus per reported
 * client in the same order, and delivered as a single list. Error and failure events forward their
 * message text, and other events are dropped.
 */
package app.dolphin;

import app.topics.SseConfig;

import com.melberel.sse.network.data.LiveClientsResponse;
import com.melberel.sse.network.data.LiveResponseClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import net.welrolor.ClientStatus;

import sse.EventListener;
import sse.events.SseEvent;
import sse.listeners.ItemListListener;

import kotlin.collections.CollectionsKt;

public final class LiveClientsListener implements EventListener {
    public final SseNetworkClient client;
    public final ItemListListener listener;

    public LiveClientsListener(SseNetworkClient client, ItemListListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override // sse.EventListener
    public void onConnect() {
        this.client.activeRequests.add(SseConfig.Topic.Filter.INSTANCE);
        this.listener.onConnect();
    }

    @Override // sse.EventListener
    public void onError(Exception cause) {
        this.client.stopRequest(SseConfig.Topic.Filter.INSTANCE);
        this.listener.onDisconnect();
    }

    @Override // sse.EventListener
    public void onEvent(SseEvent event) {
        ItemListListener target;
        String message;
        if (event instanceof SseEvent.PublishEvent) {
            Object data = ((SseEvent.PublishEvent) event).data;
            if (data instanceof LiveClientsResponse) {
                // collectionSizeOrDefault sizes the list to the client count up front and falls
                // back to 10 when the iterable is not a Collection.
                ArrayList<ClientStatus> clientList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(((LiveClientsResponse) data).getClientList(), 10));
                Iterator it = ((LiveClientsResponse) data).getClientList().iterator();
                while (it.hasNext()) {
                    // Band matching is exact and case-sensitive: "2.4GHz" maps to Radio24g and
                    // "5GHz" to Radio5g, while a value such as "5 GHz", "2.4ghz" or null ends up
                    // as Radio6g.
                    LiveResponseClient liveClient = (LiveResponseClient) it.next();
                    String deviceName = liveClient.getName();
                    // Locale.ROOT makes the upper-casing independent of the device language, so
                    // "aa:bb" becomes "AA:BB" under any locale.
                    String mac = liveClient.getMac().toUpperCase(Locale.ROOT);
                    // anything that is neither 2.4 GHz nor 5 GHz is treated as 6 GHz
                    clientList.add(new ClientStatus(deviceName, mac, liveClient.getOs(), liveClient.getSsidName(), liveClient.getIp(), Intrinsics.areEqual(liveClient.getBand(), "2.4GHz") ? SseNetworkClient.RadioBand.Radio24g : Intrinsics.areEqual(liveClient.getBand(), "5GHz") ? SseNetworkClient.RadioBand.Radio5g : SseNetworkClient.RadioBand.Radio6g, liveClient.getRssi(), liveClient.getRx(), liveClient.getTx()));
                }
                listener.onItemsReceived(clientList);
                return;
            }
            return;
        }
        if (event instanceof SseEvent.ErrorEvent) {
            target = this.listener;
            message = ((SseEvent.ErrorEvent) event).message;
        } else if (event instanceof SseEvent.CloseEvent) {
            this.client.stopRequest(SseConfig.Topic.Filter.INSTANCE);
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
