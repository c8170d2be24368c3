/*
 * Handles the access point load on the device-detail screen. On success it creates a device-config
 * request whose VLAN result goes to a ManagementVlanResultListener, and it stores the device on
 * the activity. It then rebuilds the radio panel's SSID rows from the activity's SSID list,
 * pairing each row with the device's reported status by id. On failure it only clears the loading
 * state.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.lorsara.util.pelvato.model.Empty;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;

import java.util.HashMap;
import java.util.List;

import app.ui.RadioPanel;
import my.data.DeviceDetail_SSIDs;
import my.util.EzmAsyncTask;

public class DeviceApResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    private final DashboardDeviceDetailActivity activity;

    public DeviceApResultListener(DashboardDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Empty empty = (Empty) result;
        ManagementVlanResultListener vlanResultListener = new ManagementVlanResultListener(activity);
        // The task is created and not stored. Loading is not cleared on this path;
        // ManagementVlanResultListener clears it when the VLAN result succeeds or fails.
        new DeviceConfigTask(activity, DashboardDeviceDetailActivity.handler, vlanResultListener);

        NetworkDeviceAp device = (NetworkDeviceAp) empty;
        activity.setDevice(device);
        if (device.config != null) {
            // Statuses are indexed by id so each configured SSID finds its status in one lookup. A
            // later duplicate id overwrites an earlier one, and a null ssidList leaves the map
            // empty.
            HashMap<Object, NetworkDeviceAp.SsidStatus> ssidMap = new HashMap<>();
            List<NetworkDeviceAp.SsidStatus> ssidStateList = device.config.ssidList;
            if (ssidStateList != null) {
                for (NetworkDeviceAp.SsidStatus rssid : ssidStateList) {
                    ssidMap.put(rssid.id, rssid);
                }
            }

            RadioPanel radioPane = activity.radioPanel;
            List<DeviceDetail_SSIDs> ssidList = activity.ssids;
            // Existing rows are removed first, so a repeated load does not stack duplicate rows.
            radioPane.ssidContainer.removeAllViews();
            for (int i = 0, isize = ssidList.size(); i < isize; i++) {
                DeviceDetail_SSIDs rssid = ssidList.get(i);
                NetworkDeviceAp.SsidStatus rssidStatus = null;
                // Only the final row gets isLast; with 3 SSIDs, only i == 2 is true. An SSID with
                // no reported status is passed with a null status.
                boolean isLast = i == (isize - 1);
                if (ssidMap.containsKey(rssid.id)) {
                    rssidStatus = ssidMap.get(rssid.id);
                }
                radioPane.addSsidRow(isLast, rssid, rssidStatus);
            }
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError exception) {
        activity.setLoading(false);
    }
}
