/*
 * Callbacks for receiving ArpEntry lists, an error message, and connect and disconnect events.
 */
package sse.listeners;

import java.util.List;

import net.welrolor.ArpEntry;

public interface AddressListListener {
    void onListReceived(List<ArpEntry> list);
    void onError(String errorMessage);

    void onConnect();

    void onDisconnect();
}
