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
    public void onAssigned(Map<String, NetworkSelectorDialog.AssignTask.AssignStatus> map, String str, String str2, String str3) {
        // A null network id means nothing was assigned, and the activity is left unchanged.
        if (str2 != null) {
            this.activity.hasChanges = true;
            // str2 is the network id and str the hierarchy view id; bindNetwork takes the
            // network first.
            this.activity.networkId = str2;
            this.activity.hvId = str;
            this.activity.presenter.bindNetwork(str2, str, str3);
        }
    }

    /**
     * onDone and setBusy have no effect here.
     */
    @Override // app.dialog.NetworkSelectorDialog.NetworkSelectorListener
    public void onDone(boolean z) {
    }

    @Override // app.dialog.NetworkSelectorDialog.NetworkSelectorListener
    public void setBusy(boolean z) {
    }
}
