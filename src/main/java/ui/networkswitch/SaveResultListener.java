/*
 * Result listener for the VLAN save request made by UpdateVlanTask. On status 200 it chains a VLAN
 * list request, passing along a SwitchRunnable built from this listener's id and name. Any other
 * status, or a failure, hides the loading state.
 */
package ui.networkswitch;

import android.annotation.SuppressLint;
import app.dispatch2.SwitchRunnable;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.lorsara.util.pelvato.model.StatusCode;
import java.util.Objects;
import my.util.EzmAsyncTask;
import networkswitch.VlanListListener;
import networkswitch.VlanListTask;

public class SaveResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final NetworkSwitchSettingActivity activity;
    public final int id;
    public final String name;

    public SaveResultListener(NetworkSwitchSettingActivity activity, int id, String name) {
        this.activity = activity;
        this.id = id;
        this.name = name;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(Object o) {
        // Only status 200 continues. Other codes hide the loading state, as onFailure does.
        if (((StatusCode) o).code == 200) {
            int id = this.id;
            String name = this.name;
            // Mode 2 with the saved id and name is handed to the list listener for use once the
            // list request completes.
            SwitchRunnable r = new SwitchRunnable(this, id, name, 2);
            Objects.requireNonNull(activity);
            VlanListListener task = new VlanListListener(activity, r);
            // Loading is switched on again before the follow-up request, so the indicator stays up
            // across both calls.
            activity.showLoading(true);
            // The task is built without keeping a reference; its listener carries the
            // continuation.
            new VlanListTask(activity, activity.handler, task);
        } else {
            this.activity.showLoading(false);
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        this.activity.showLoading(false);
    }
}
