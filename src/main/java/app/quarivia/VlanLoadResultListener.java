/*
 * Rebuilds the SSID detail screen's VLAN data from a response that holds a vlans array. vlanList
 * is replaced first, then tabTitles and tabNames are rebuilt from it in list order, and onLoaded
 * is posted to run afterwards. A failed task changes nothing.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.lang.reflect.Type;
import java.util.Collection;

import my.util.EzmAsyncTask;

public class VlanLoadResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaSSIDDetail detail;
    public final Runnable onLoaded;

    @Override public void onSuccess(Object data) {
        JsonObject jo = (JsonObject) data;

        Type VlanType = new VlanListType(this).getType();
        JsonArray element = jo.getAsJsonArray("vlans");

        // Cleared before filling, so the list holds exactly the VLANs of this response.
        detail.vlanList.clear();
        detail.vlanList.addAll((Collection) new Gson().fromJson(element, VlanType));

        detail.tabTitles.clear();
        detail.tabNames.clear();

        for (NetworkVLAN vl : detail.vlanList) {
            int id = vl.id;
            String name = vl.name == null ? "" : vl.name;

            // tabTitles is keyed by id, so a repeated id keeps only the last name, while tabNames
            // gets one entry for each VLAN.
            detail.tabTitles.put(id, name);

            // A VLAN with id 10 named Guest gives 10 (Guest); id 20 with a null or empty name
            // gives just 20.
            if (name.isEmpty()) detail.tabNames.add(String.valueOf(id));
            else detail.tabNames.add(id + " (" + name + ")");
        }

        // new Handler() binds to the calling thread's Looper, so onLoaded runs on a later turn of
        // that loop, after this method returns.
        new Handler().post(onLoaded);
    }

    @Override public void onFailure(EzmAsyncTask.EzmTaskError errorType) {

    }

    public VlanLoadResultListener(QuariViaSSIDDetail detail, Runnable onLoaded) {
        this.detail = detail;
        this.onLoaded = onLoaded;
    }
}
