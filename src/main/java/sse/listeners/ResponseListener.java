package sse.listeners;

import net.welrolor.Weight;

/**
 * Callbacks for receiving a Weight response tagged with an id, errors, and connect and disconnect
 * events.
 */
public interface ResponseListener {
    void onResponseReceived(int id, Weight response);
    void onError(String errorMessage);

    void onConnect();

    void onDisconnect();
}
