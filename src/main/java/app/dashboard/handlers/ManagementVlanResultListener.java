/*
 * Reads the network's VLAN list JSON and stores each VLAN's name in the activity's vlanNameMap by
 * id. In the radio panel it shows the VLAN whose id matches the device's management VLAN, or an
 * empty VLAN display when none matches. Success and failure both end the loading state.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;

import my.util.EzmAsyncTask;

public class ManagementVlanResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    private final DashboardDeviceDetailActivity activity;

    public ManagementVlanResultListener(DashboardDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        JsonObject empty = (JsonObject) result;

        // Requires activity.device and its config to be non-null; only advance and its
        // managementVlan may be absent.
        NetworkDeviceAp.Advance advance = activity.device.config.advance;
        NetworkDeviceAp.ManagementVlan management = null;
        if (advance != null) {
            management = advance.managementVlan;
        }
        JsonArray vlans = empty.getAsJsonArray("vlans");
        boolean isNameSetted = false;
        for (int i = 0; i < vlans.size(); i++) {
            JsonObject asJsonObject = vlans.get(i).getAsJsonObject();
            int id = asJsonObject.get("id").getAsInt();
            // A JSON null name is stored as an empty string, so the map never holds null names.
            String name = (asJsonObject.get("name") instanceof JsonNull) ? "" : asJsonObject.get("name").getAsString();
            activity.vlanNameMap.put(id, name);
            // Only the first matching id is shown. Later entries with the same id still overwrite
            // the name in the map.
            if (!isNameSetted && management != null && management.vlanId != null && id == management.vlanId) {
                isNameSetted = true;
                activity.radioPanel.showVlan(management, name);
            }
        }
        if (!isNameSetted) {
            activity.radioPanel.showVlan(null, null);
        }
        activity.setLoading(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError exception) {
        activity.setLoading(false);
    }

}
