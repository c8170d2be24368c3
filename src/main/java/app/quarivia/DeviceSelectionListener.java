/*
 * Receives the network picked in the network selector dialog and records it on the device detail
 * activity. It flags the activity as changed, stores both ids and hands the network to the
 * presenter for binding.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;

import app.dialog.NetworkSelectorDialog;

import java.util.Map;

public class DeviceSelectionListener implements NetworkSelectorDialog.NetworkSelectorListener {
    public final QuariViaDeviceDetailActivity activity;

    public DeviceSelectionListener(QuariViaDeviceDetailActivity quariViaDeviceDetailActivity) {
        this.activity = quariViaDeviceDetailActivity;
    }

    @Override // app.dialog.NetworkSelectorDialog.NetworkSelectorListener
    public void onAssigned(Map<String, NetworkSelectorDialog.AssignTask.AssignStatus> map, String hvId, String networkId, String networkName) {
        // With a null network id nothing is stored and hasChanges stays as it was.
        if (networkId != null) {
            this.activity.hasChanges = true;
            // bindNetwork takes the network id first, then the hierarchy view id.
            this.activity.networkId = networkId;
            this.activity.hvId = hvId;
            // The ids are written to the activity before bindNetwork runs, so the activity already
            // holds them during the call.
            this.activity.presenter.bindNetwork(networkId, hvId, networkName);
        }
    }

    /**
     * Completion and busy signals from the dialog do nothing here.
     */
    @Override // app.dialog.NetworkSelectorDialog.NetworkSelectorListener
    public void onDone(boolean z) {
    }

    @Override // app.dialog.NetworkSelectorDialog.NetworkSelectorListener
    public void setBusy(boolean z) {
    }
}
