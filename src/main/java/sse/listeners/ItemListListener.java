/*
 * Callbacks for receiving ClientStatus lists, error text, and connection state changes.
 */
package sse.listeners;

import java.util.List;

import net.welrolor.ClientStatus;

public interface ItemListListener {
    void onItemsReceived(List<ClientStatus> items);
    void onError(String errorMessage);

    void onConnect();

    void onDisconnect();
}
