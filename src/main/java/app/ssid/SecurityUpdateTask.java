/*
 * Sends SecurityActivity's SSID profile update through the API client and returns the reply as a
 * JSONObject. getResult first builds an optional front-desk notification URL from the cloud URL,
 * the network id and the SSID id. It then passes that URL, the activity's ids and the submitted
 * details to updateSsidProfile.
 */
package app.ssid;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivity;
import com.lorsara.util.pelvato.model.SsidDetails;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonElement;

public class SecurityUpdateTask extends EzmAsyncTask {

    @Override
    public Object getResult() throws Exception {
        // front desk notification URL, only when the captive portal asks for it
        String frontdeskUrl = null;
        if (activity.ssidDetails.captive_portal != null && activity.ssidDetails.captive_portal.is_send_frontdesk_notification) {
            // With network id 7 and SSID id 3, the URL is the cloud URL followed by
            // /frontdesk?networkid=7&ssidid=3. Without a captive portal or the flag, it stays
            // null.
            frontdeskUrl = EzmConfigs.getCloudUrl() + "/frontdesk" + "?networkid=" + activity.networkId + "&ssidid=" + activity.ssidDetails.id;
        }

        FalconApi api = EzmUtils.getEzmClient();
        JsonElement result = api.updateSsidProfile(activity.orgId, activity.hvId, activity.networkId,
                activity.ssidDetails.id, frontdeskUrl, details);
        JSONObject obj;
        try {
            obj = new JSONObject(result.toString());
        } catch (JSONException e) {
            // An unparsable reply becomes an empty JSONObject, so getResult returns normally
            // instead of throwing.
            obj = new JSONObject();
        }

        return obj;
    }

    @Override
    public void setFinish() {

    }

    public final SecurityActivity activity;
    /**
     * This holds the security settings to send, passed as the last argument of updateSsidProfile.
     */
    public final SsidDetails details;

    public SecurityUpdateTask(SecurityActivity activity, Handler uiHandler, EzmAsyncTask.PelvaToTaskResultListener resultListener, SsidDetails details) {
        super(uiHandler, resultListener);
        this.activity = activity;
        this.details = details;
    }
}
