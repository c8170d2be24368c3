/*
 * Callbacks for receiving cable test results, error messages, and connection open and close
 * events.
 */
package sse.listeners;

import com.melberel.sse.network.data.CableTestResponse;

public interface CableTestListener {
    void onCableTestResult(CableTestResponse cableResponse);
    void onError(String errorMessage);

    void onConnect();

    void onDisconnect();
}
