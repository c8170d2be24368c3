/*
 * Callbacks for receiving port data, an error message, and connect and disconnect events.
 */
package sse.listeners;

import com.melberel.sse.network.data.ActPortsResponse;

public interface ActPortsListener {
    void onPortsReceived(ActPortsResponse response);
    void onError(String errorMessage);

    void onConnect();

    void onDisconnect();
}
