/*
 * Reacts to a finished network assignment from NetworkSelectorDialog. It marks the dashboard's
 * host activity with finishRequested and reloads the device list that matches the inventory type.
 * The busy and done callbacks are ignored.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;

import java.util.Map;

import app.dialog.NetworkSelectorDialog;
import my.util.EzmUtils;

public class InventoryCallback implements NetworkSelectorDialog.NetworkSelectorListener {
	public final DashboardActivity activity;
	public final EzmUtils.InventoryType inventoryType;
	public InventoryCallback(DashboardActivity activity, EzmUtils.InventoryType type) {
		this.activity = activity;
		inventoryType = type;
	}
	@Override
	public void setBusy(boolean busy) {}
	@Override
	public void onDone(boolean allDone) {}
	@Override
	public void onAssigned(Map<String, NetworkSelectorDialog.AssignTask.AssignStatus> map, String hvId, String networkId, String networkName) {
		// Requires the dashboard page at index 1 to be a DeviceFragment; any other fragment there
		// makes this cast throw ClassCastException.
		DeviceFragment fragment = (DeviceFragment) activity.dashboardView.getFragment(1);

		fragment.getHostActivity().finishRequested = true;

		// Each reload passes 0 and null. An inventory type outside these four sets the flag but
		// reloads nothing.
		if (inventoryType == EzmUtils.InventoryType.AP) fragment.loadAps(0, null);
		else if (inventoryType == EzmUtils.InventoryType.Switch) fragment.loadSwitches(0, null);
		else if (inventoryType == EzmUtils.InventoryType.EzMaster) fragment.loadEzmasters(0, null);
		else if (inventoryType == EzmUtils.InventoryType.Gateway) fragment.loadGateways(0, null);
	}
}
