/*
 * Handles three kinds of clicks on the device detail screen: kind 0 closes the confirm prompt, 1
 * the cancel prompt, and any other value runs the remove-device flow.
 */
package app.dashboard.handlers;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;

/**
 * Click listener for the device detail screen's dialog prompts and
 * remove-device flow.
 */
public final class DeviceDetailClickListener implements View.OnClickListener {

    public final int kind;
    public final DashboardDeviceDetailActivity activity;

    public DeviceDetailClickListener(DashboardDeviceDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.confirmDialog.dialog.dismiss();
                break;
            }
            case 1: {
                activity.cancelDialog.dialog.dismiss();
                break;
            }
            // Removal disconnects the Wi-Fi connector first when one exists, then unpairs by the
            // device's MAC with the flag true, and only then closes the remove prompt.
            default: {
                if (activity.wifiConnector != null) {
                    activity.wifiConnector.disconnect();
                }
                activity.unpairDevice(activity.deviceInfo.mac, true);
                activity.removeDialog.dialog.dismiss();
                break;
            }
        }
    }
}
