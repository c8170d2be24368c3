/*
 * Callbacks for receiving FdbClientInfo entry lists, error text, and connection state changes.
 */
package sse.listeners;

import java.util.List;

import net.welrolor.FdbClientInfo;

public interface EntryListListener {
    void onEntriesReceived(List<FdbClientInfo> entries);
    void onError(String errorMessage);

    void onConnect();

    void onDisconnect();
}
