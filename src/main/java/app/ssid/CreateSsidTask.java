/*
 * Background task that sends the activity's edited SSID details to the cloud API as a profile
 * update and returns the API response parsed into a JSONObject. The handler and listener are
 * passed to the base task.
 */
package app.ssid;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.lorsara.util.pelvato.model.SsidDetails;
import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonElement;

public class CreateSsidTask extends EzmAsyncTask {
    public final CreateSSIDActivity activity;

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        SsidDetails.CaptivePortal captive = this.activity.ssidDetails.captive_portal;
        String frontDeskLink = null;
        // A front-desk link is sent only when a captive portal exists and its notification flag is
        // set; otherwise null is sent. The flag is unboxed, so it must not be null here. Example:
        // networkId 7 and SSID id 3 give the cloud URL followed by
        // /frontdesk?networkid=7&ssidid=3.
        if (captive != null && captive.is_send_frontdesk_notification.booleanValue()) {
            frontDeskLink = EzmConfigs.getCloudUrl() + "/frontdesk?networkid=" + this.activity.networkId + "&ssidid=" + this.activity.ssidDetails.id;
        }
        FalconApi ezmClient = EzmUtils.getEzmClient();
        JsonElement ssidInfo = ezmClient.updateSsidProfile(activity.orgId, activity.hvId, activity.networkId, activity.ssidDetails.id, frontDeskLink, activity.ssidDetails);
        try {
            return new JSONObject(ssidInfo.toString());
        } catch (JSONException e) {
            throw e;
        }
    }

    public CreateSsidTask(CreateSSIDActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }
}
