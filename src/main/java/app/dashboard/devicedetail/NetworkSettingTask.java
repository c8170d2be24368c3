/*
 * Sends a device's edited Ethernet configuration to the cloud client as a background task and
 * returns the parsed status. getResult reads everything from the owning settings activity:
 * deviceType picks an access-point update or a switch update, and orgId, hvId, networkId and
 * deviceId address the device. Once the task is done, setFinish frees the activity's requestTask
 * slot.
 */
package app.dashboard.devicedetail;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class NetworkSettingTask extends EzmAsyncTask {
    public final DashboardDeviceDetailActivity_NetworkSetting settingActivity;

    public NetworkSettingTask(DashboardDeviceDetailActivity_NetworkSetting activity, Handler mHandler, EzmAsyncTask.PelvaToTaskResultListener mUiResult) {
        super(mHandler, mUiResult);
        this.settingActivity = activity;
    }

    @Override // my.util.EzmAsyncTask
    public Object getResult() throws Exception {
        JsonElement jsonResult;
        // Only the exact string "TYPE_AP" takes the access-point path, and any other value,
        // including an unknown type, is sent as a switch update. deviceType must not be null,
        // because equals is called on it.
        if (this.settingActivity.deviceType.equals("TYPE_AP")) {
            NetworkDeviceAp ap = new NetworkDeviceAp();
            ap.config = new NetworkDeviceAp.NetworksConfig();
            ap.config.ethernet = this.settingActivity.ethernetConfig;
            jsonResult = EzmUtils.getEzmClient().updateNetworkAp(this.settingActivity.orgId, this.settingActivity.hvId, this.settingActivity.networkId, this.settingActivity.deviceId, ap);
        } else {
            NetworkDeviceSwitch sw = new NetworkDeviceSwitch();
            sw.config = new NetworkDeviceSwitch.Config();
            // The access-point branch assigns the activity's config object directly, but the
            // switch request wraps it in a new EthernetConfig built from it.
            sw.config.ethernetConfig = new NetworkDeviceSwitch.EthernetConfig(this.settingActivity.ethernetConfig);
            jsonResult = EzmUtils.getEzmClient().updateSwitch(this.settingActivity.orgId, this.settingActivity.hvId, this.settingActivity.networkId, this.settingActivity.deviceId, sw);
        }
        return EzmGsonUtils.parseJsonResult(StatusCode.class, jsonResult);
    }

    @Override // my.util.EzmAsyncTask
    public void setFinish() {
        // The slot is cleared only while it still refers to this task, so a newer task stored
        // there in the meantime stays tracked.
        if (getThis() == this.settingActivity.requestTask) {
            this.settingActivity.requestTask = null;
        }
    }
}
