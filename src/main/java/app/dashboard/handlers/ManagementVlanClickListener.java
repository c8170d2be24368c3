/*
 * Sends a management VLAN change for the device shown in the detail activity, then closes that
 * activity's dialog.
 */
package app.dashboard.handlers;

import android.view.View;

import app.ui2.TaskRunnable;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;

public final class ManagementVlanClickListener implements View.OnClickListener {
    public final DashboardDeviceDetailActivity activity;
    public final boolean enabled;
    public final Integer vlanId;
    public final String networkName;

    public ManagementVlanClickListener(DashboardDeviceDetailActivity activity, boolean enabled, Integer vlanId, String networkName) {
        this.activity = activity;
        this.enabled = enabled;
        this.vlanId = vlanId;
        this.networkName = networkName;
    }

    @Override
    public final void onClick(View v) {
        boolean enabledFlag = this.enabled;

        // Builds a device object holding only the management VLAN part of the config. Every nested
        // level is created so the enable flag and id have somewhere to go, and a null vlanId is
        // set as-is.
        NetworkDeviceAp deviceAp = new NetworkDeviceAp();
        deviceAp.config = new NetworkDeviceAp.NetworksConfig();
        deviceAp.config.advance = new NetworkDeviceAp.Advance();
        deviceAp.config.advance.managementVlan = new NetworkDeviceAp.ManagementVlan();
        deviceAp.config.advance.managementVlan.isEnable = enabledFlag;
        deviceAp.config.advance.managementVlan.vlanId = vlanId;

        // A TaskRunnable of kind 8 carrying the network name is passed to updateDeviceConfig
        // alongside the device object.
        Runnable updateTask = new TaskRunnable(activity, networkName, 8);
        activity.updateDeviceConfig(deviceAp, updateTask);

        // The dialog closes right after the update is requested, without waiting for its result.
        activity.dialog.dialog.dismiss();
    }
}
