package sse.listeners;

import net.welrolor.TraceRoute;

/**
 * Callbacks for receiving TraceRoute payloads tagged with a code, errors, and connect and
 * disconnect events.
 */
public interface PayloadListener {
    void onPayloadReceived(int code, TraceRoute response);
    void onError(String message);

    void onConnect();

    void onDisconnect();
}
