package sse.listeners;

import net.welrolor.ResourceUsage;

/**
 * Callbacks for receiving ResourceUsage status, failures reported with a code and message, and
 * connection changes.
 */
public interface StatusListener {
    void onStatusReceived(ResourceUsage status);
    void onFailureCode(int code, String message);

    void onConnect();

    void onDisconnect();
}
