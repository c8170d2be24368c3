/*
 * Background task that saves one SSID setting for the device shown in the SSID settings activity.
 * It builds an AP update holding only a config with a one-item SSID list and sends it with the
 * activity's org, hvId, network and device IDs. It returns the parsed StatusCode, and its finish
 * hook does nothing.
 */
package app.dashboard.devicedetail;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.SsidSettingActivity;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.ArrayList;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class SsidUpdateTask extends EzmAsyncTask {

    public final SsidSettingActivity activity;

    public SsidUpdateTask(SsidSettingActivity activity, Handler handler, PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public void setFinish() {

    }

    @Override
    public Object getResult() throws Exception {
        NetworkDeviceAp ap = new NetworkDeviceAp();
        ap.config = new NetworkDeviceAp.NetworksConfig();
        ap.config.ssidList = new ArrayList<>();
        // A checked override box sends the full edited status. Otherwise only the SSID id is sent
        // with FALSE, so the item carries none of the edited fields.
        if (activity.overrideCheckBox.isChecked()) {
            ap.config.ssidList.add(activity.ssidStatus);
        } else {
            // only need ssid id for un-override item
            NetworkDeviceAp.SsidStatus emptyStatus = new NetworkDeviceAp.SsidStatus(activity.ssidStatus.id, Boolean.FALSE);
            ap.config.ssidList.add(emptyStatus);
        }

        FalconApi ezmClient = EzmUtils.getEzmClient();
        JsonElement strResult = ezmClient.updateNetworkAp(activity.orgId, activity.hvId, activity.networkId, activity.deviceId, ap);
        return EzmGsonUtils.parseJsonResult(StatusCode.class, strResult);
    }

}
