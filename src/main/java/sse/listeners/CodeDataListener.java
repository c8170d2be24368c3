/*
 * Callbacks for receiving a numeric code with untyped data, errors, and connect and disconnect
 * events.
 */
package sse.listeners;

public interface CodeDataListener {
    void onCodeData(int code, Object data);
    void onError(String errorMessage);

    void onConnect();

    void onDisconnect();
}
