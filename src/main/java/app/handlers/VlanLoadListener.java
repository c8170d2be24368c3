/*
 * Receives the result of a VLAN list request for a VoiceVlanSettingActivity. On success it
 * replaces the activity's vlanList with the VLANs parsed from the response's "vlans" array,
 * rebuilds the labels, hides the loading view and posts onDone. On failure it only hides the
 * loading view, so onDone does not run.
 */
package app.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import my.util.EzmAsyncTask;
import com.google.gson.JsonArray;

public class VlanLoadListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final VoiceVlanSettingActivity activity;
    public final Runnable onDone;

    public VlanLoadListener(VoiceVlanSettingActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void onSuccess(Object result) {
        JsonObject json = (JsonObject) result;
        Type vlanType = new VlanListTypeToken(this).getType();
        JsonArray vlanArray = json.getAsJsonArray("vlans");
        // Clearing first means a response with an empty array leaves vlanList empty instead of
        // keeping older entries.
        activity.vlanList.clear();
        activity.vlanList.addAll(new Gson().fromJson(vlanArray, vlanType));
        activity.rebuildVlanLabels();
        activity.setLoadingVisible(false);
        // onDone is posted rather than called, so it runs on a later pass of the looper, after
        // this method returns.
        new Handler().post(onDone);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.setLoadingVisible(false);
    }
}
