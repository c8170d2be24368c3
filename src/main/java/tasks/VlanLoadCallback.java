package tasks;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorsara.util.pelvato.model.NetworkVLAN;
import com.melberel.melberelCloud.QuariVia.Dashboard.vlan.NetworkVLANSettingActivity;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmAsyncTask;

/**
 * Replaces the activity's VLAN list and the adapter's copy from the vlans array, then hides the
 * loading view. A failure keeps the old list.
 */
public class VlanLoadCallback implements EzmAsyncTask.PelvaToTaskResultListener {
    public final NetworkVLANSettingActivity activity;

    public VlanLoadCallback(NetworkVLANSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        List<NetworkVLAN> vlans = new Gson().fromJson(((JsonObject) result).getAsJsonArray("vlans"),
                new TypeToken<ArrayList<NetworkVLAN>>() {}.getType());
        activity.vlans.clear();
        activity.vlans.addAll(vlans);
        activity.vlanAdapter.vlans.clear();
        activity.vlanAdapter.vlans.addAll(vlans);
        activity.vlanAdapter.notifyDataSetChanged();
        activity.showLoading(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.showLoading(false);
    }
}
