/*
 * Turns the switch's VLAN list response into NetworkVLAN objects held by the activity and fills
 * vlanMap with each id's name. It sets the detail view's location text for the management VLAN,
 * then pushes all the names to the port data handler. Failure only clears the loading state.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.lang.reflect.Type;
import java.util.Collection;

import my.util.EzmAsyncTask;

public class VlanResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    private final DashboardDeviceDetailActivity_switch activity;

    public VlanResultListener(DashboardDeviceDetailActivity_switch activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {
        JsonObject empty = (JsonObject) result;
        // The element type for Gson's list parsing comes from NetworkVlanListType.
        Type listType = new NetworkVlanListType(this).getType();
        JsonArray vlansjson = empty.getAsJsonArray("vlans");
        // The list is cleared before adding, so a repeated load replaces the VLANs instead of
        // appending to them.
        activity.networkVlans.clear();
        activity.networkVlans.addAll((Collection<NetworkVLAN>) new Gson().fromJson(vlansjson, listType));
        String vlanIdStr = null;
        // If any link in this chain is null, the exception is swallowed and vlanIdStr stays null,
        // so no location text is set.
        try {
            vlanIdStr = String.valueOf(activity.deviceSwitch.information.system.managementInterface.vlanId);
        } catch (Exception e) {
        }

        for (NetworkVLAN vlan : activity.networkVlans) {
            int id = vlan.id;

            String name = vlan.name != null ? vlan.name : "";
            activity.vlanMap.put(id, name);
            // Ids are compared as strings. For example, VLAN 10 named Office gives "10 (Office)",
            // and an unnamed VLAN 10 gives "10".
            if (vlanIdStr != null && String.valueOf(id).equals(vlanIdStr)) {
                if (name.isEmpty()) {
                    activity.detailView.setLocationText(vlanIdStr);
                } else {
                    activity.detailView.setLocationText(vlanIdStr + " (" + name + ")");
                }
            }
        }
        // This runs after the loop, so the handler receives the complete map.
        activity.detailView.portDataHandler.updateVlanName(activity.vlanMap);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError exception) {
        activity.showLoading(false);
    }

}
