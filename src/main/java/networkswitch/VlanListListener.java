package networkswitch;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorsara.util.pelvato.model.NetworkVLAN;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;

import java.util.ArrayList;

import my.util.EzmAsyncTask;

/**
 * Replaces the activity's VLAN list and its id-to-name map and labels ("10 (Guest)", or the bare
 * id when unnamed; VLAN 1 gets no label), hides the loading view, then posts onDone.
 */
public class VlanListListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final NetworkSwitchSettingActivity activity;
    public final Runnable onDone;

    public VlanListListener(NetworkSwitchSettingActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void onSuccess(Object result) {
        JsonArray vlanArray = ((JsonObject) result).getAsJsonArray("vlans");
        activity.vlanList.clear();
        activity.vlanList.addAll(new Gson().fromJson(vlanArray, new TypeToken<ArrayList<NetworkVLAN>>() {}.getType()));
        activity.vlanNames.clear();
        activity.ouiList.clear();
        for (NetworkVLAN vlan : activity.vlanList) {
            String name = vlan.name == null ? "" : vlan.name;
            activity.vlanNames.put(vlan.id, name);
            if (vlan.id == 1) continue;
            activity.ouiList.add(name.isEmpty() ? String.valueOf(vlan.id) : vlan.id + " (" + name + ")");
        }
        activity.showLoading(false);
        new Handler().post(onDone);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // The lists keep their old contents and onDone does not run.
        activity.showLoading(false);
    }
}
