/*
 * Parses the delimited client-list text of TotalEntriesResponse publish events into ArpEntry items
 * for an AddressListListener. On connect the topic is added to the client's activeRequests; a
 * connection exception or a close event passes it to stopRequest, followed by onDisconnect. Each
 * response produces one list, and that list is delivered even when it is empty. Error and failure
 * events forward their message, and other events are dropped.
 */
package app.dolphin;

import app.topics.SseConfig;

import com.melberel.sse.network.data.TotalEntriesResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.welrolor.ArpEntry;

import sse.EventListener;
import sse.events.SseEvent;
import sse.listeners.AddressListListener;

import kotlin.text.StringsKt;

public final class ScanResultListener implements EventListener {
    public final SseNetworkClient client;
    public final AddressListListener listener;

    public ScanResultListener(SseNetworkClient client, AddressListListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override // sse.EventListener
    public void onConnect() {
        this.client.activeRequests.add(SseConfig.Topic.ArpList.INSTANCE);
        this.listener.onConnect();
    }

    @Override // sse.EventListener
    public void onError(Exception cause) {
        this.client.stopRequest(SseConfig.Topic.ArpList.INSTANCE);
        this.listener.onDisconnect();
    }

    @Override // sse.EventListener
    public void onEvent(SseEvent event) {
        AddressListListener target;
        String message;
        if (event instanceof SseEvent.PublishEvent) {
            Object data = ((SseEvent.PublishEvent) event).data;
            if (data instanceof TotalEntriesResponse) {
                TotalEntriesResponse response = (TotalEntriesResponse) data;
                ArrayList<ArpEntry> entryList = new ArrayList<>();
                // entries are separated by ";" and their fields by ","
                for (String entry : StringsKt.split(response.getClientList(), new String[]{";"}, false, 0)) {
                    List fields = StringsKt.split(entry, new String[]{","}, false, 0);
                    // Entries that do not have exactly three fields are skipped. This also drops
                    // the empty piece left by a trailing ";" and the single empty piece an empty
                    // client list splits into.
                    if (fields.size() == 3) {
                        // The fields are IP, MAC and port, in that order. For example " host-a ,
                        // aa:bb , 3" becomes ArpEntry(3, "host-a", "AA:BB"). Upper-casing uses the
                        // device's default locale.
                        String mac = StringsKt.trim((String) fields.get(1)).toString().toUpperCase(Locale.getDefault());
                        String ip = StringsKt.trim((String) fields.get(0)).toString();
                        // A port that fails to parse, such as "" or "x", stays -1 and the entry is
                        // still kept.
                        int port = -1;
                        try {
                            port = Integer.parseInt(StringsKt.trim((String) fields.get(2)).toString());
                        } catch (Exception ignored) {
                        }
                        entryList.add(new ArpEntry(port, ip, mac));
                    }
                }
                // The listener is called once per publish event, with the entries in the same
                // order as the text.
                listener.onListReceived(entryList);
                return;
            }
            return;
        }
        if (event instanceof SseEvent.ErrorEvent) {
            target = this.listener;
            message = ((SseEvent.ErrorEvent) event).message;
        } else if (event instanceof SseEvent.CloseEvent) {
            this.client.stopRequest(SseConfig.Topic.ArpList.INSTANCE);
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
