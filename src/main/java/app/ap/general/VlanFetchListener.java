/*
 * Handles the VLAN list response by replacing the activity's vlans with the result's "vlans"
 * array, hiding loading, then running the given callback. On failure it only hides loading, so the
 * callback never runs.
 */
package app.ap.general;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import my.util.EzmAsyncTask;

public class VlanFetchListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final NetworkGeneralActivity activity;
    public final Runnable callback;

    public VlanFetchListener(NetworkGeneralActivity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object objResult) {
        JsonObject result = (JsonObject) objResult;
        Type listType = new VlanListTypeToken(this).getType();
        JsonElement vlanList = result.getAsJsonArray("vlans");
        activity.vlans.clear();
        activity.vlans.addAll(new Gson().fromJson(vlanList, listType));
        activity.showLoading(false);

        // Post callback after showing loading is false.
        new Handler().post(callback);

    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.showLoading(false);
    }
}
