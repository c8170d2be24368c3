/*
 * Creates a new SSID profile through the API client for CreateSSIDActivity and returns the reply
 * as a JSONObject. CreateSsidResultListener builds a new one with the same details on each retry.
 * Unlike SecurityUpdateTask, an unparsable reply is rethrown, so getResult ends with an exception
 * instead of returning.
 */
package app.ssid;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.lorsara.util.pelvato.model.SsidDetails;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonElement;

public class SsidSaveTask extends EzmAsyncTask {

    @Override
    public Object getResult() throws Exception {
        FalconApi api = EzmUtils.getEzmClient();

        // The org, hv and network ids are read from the activity when getResult runs, and the
        // fourth argument is null.
        JsonElement result = api.createSsidProfile(activity.orgId, activity.hvId, activity.networkId, null, details);
        JSONObject obj;
        try {
            obj = new JSONObject(result.toString());
        } catch (JSONException e) {
            throw e;
        }

        return obj;
    }

    @Override
    public void setFinish() {

    }

    public final CreateSSIDActivity activity;
    /**
     * This is the SSID payload to create; each retry reuses the same object.
     */
    public final SsidDetails details;

    public SsidSaveTask(CreateSSIDActivity activity, Handler uiHandler, EzmAsyncTask.PelvaToTaskResultListener resultListener, SsidDetails details) {
        super(uiHandler, resultListener);
        this.activity = activity;
        this.details = details;
    }
}
