/*
 * Handles the reply to a network update for NetworkSiteActivity. A code field of 200 finishes the
 * activity. Before finishing, unless returnResult is true, it sets RESULT_OK with the network id,
 * an updated flag and the UpdateNetwork serialised to JSON with Gson. Any other code, or a
 * failure, only clears loading.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.UpdateNetwork;

import my.dialog.NetworkSiteActivity;
import my.util.EzmAsyncTask;

public class UpdateNetworkResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final UpdateNetwork updatedNetwork;
    public final String networkId;
    public final NetworkSiteActivity activity;
    public final boolean returnResult;

    public UpdateNetworkResultListener(NetworkSiteActivity activity, boolean returnResult, String networkId, UpdateNetwork updatedNetwork) {
        this.activity = activity;
        this.returnResult = returnResult;
        this.networkId = networkId;
        this.updatedNetwork = updatedNetwork;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        this.activity.setLoading(false);
    }

    @Override
    public void onSuccess(Object result) {
        JsonObject data = (JsonObject) result;
        if (data.get("code").getAsInt() == 200) {
            // When returnResult is true, the activity finishes without a result being set here.
            if (!this.returnResult) {
                Intent intent = this.activity.getIntent();
                intent.putExtra("PARAMS_NETWORK_ID", this.networkId);
                intent.putExtra("PARAMS_IS_UPDATED", true);
                // The update is passed back as a JSON string, so the receiver must parse it back
                // into UpdateNetwork.
                intent.putExtra("PARAMS_UPDATED_NETWORK", new Gson().toJson(this.updatedNetwork));
                this.activity.setResult(Activity.RESULT_OK, intent);
            }
            this.activity.setLoading(false);
            this.activity.finish();
        } else {
            this.activity.setLoading(false);
        }
    }
}
