/*
 * Opens a network selector for a single device row when it is clicked, so that device can be
 * assigned to a network. The dialog gets an InventoryCallback that reloads the matching device
 * list after an assignment. If the row has no IP address, no dialog is built and the click does
 * nothing.
 */
package app.dashboard.handlers;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment.DeviceListAdapter;

import java.util.HashMap;

import app.base.HostedFragment;
import app.dialog.NetworkSelectorDialog;
import android.util.Pair;
import my.util.EzmUtils;

public final class InventoryScanClickListener implements View.OnClickListener {
    public final DeviceListAdapter.DeviceViewHolder parentAdapter;
    public final String ipAddress;
    public final String label;
    public final String key;
    public final EzmUtils.InventoryType inventoryType;

    public InventoryScanClickListener(DeviceListAdapter.DeviceViewHolder deviceViewHolder, String ip, String name, String mapKey, EzmUtils.InventoryType inventoryType) {
        this.parentAdapter = deviceViewHolder;
        this.ipAddress = ip;
        this.label = name;
        this.key = mapKey;
        this.inventoryType = inventoryType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EzmUtils.InventoryType inventoryType = this.inventoryType;

        // The host is cast to DashboardActivity, so this listener only works for device rows shown
        // inside that activity.
        HostedFragment fragment = parentAdapter.getOuter().getFragment();
        DashboardActivity hostActivity = (DashboardActivity) fragment.getHostActivity();

        NetworkSelectorDialog networkSelectorDialog = null;
        if (ipAddress != null) {
            // A one-entry map from key to the (label, ipAddress) pair, since only this device is
            // offered.
            HashMap hashMap = new HashMap(1);
            hashMap.put(key, new Pair(label, ipAddress));
            // The dialog is scoped to the host's orgId and gets the one-device map. Its last flag
            // is true only for the Gateway inventory type.
            networkSelectorDialog = new NetworkSelectorDialog(hostActivity, new InventoryCallback(hostActivity, inventoryType), null,
                    null, true, hostActivity.orgId, hashMap, inventoryType == EzmUtils.InventoryType.Gateway);
        }
        // Null here means ipAddress was null, so nothing is shown.
        if (networkSelectorDialog != null) {
			networkSelectorDialog.show2(true);
        }
    }
}
