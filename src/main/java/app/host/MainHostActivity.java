package app.host;

import app.dolphin.SseNetworkClient;

import sse.DolphinService;

/**
 * The activity that hosts the device diagnostics fragments (access point or switch): it holds the
 * device's network and MAC, the stream and RPC clients of the diagnostics host, and the toolbar
 * and navigation state that the fragments change.
 */
public interface MainHostActivity {
    String getNetworkId();

    String getMac();

    SseNetworkClient getSseApi();

    DolphinService getDolphinService();

    boolean isOrgNetworkAdmin();

    void setToolbarVisible(boolean visible);

    /** A fragment moved the navigation to destinationId. */
    void onDestinationChanged(int destinationId);
}
