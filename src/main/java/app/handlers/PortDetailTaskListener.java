/*
 * Receives the switch fetched by PortDetailTask and refreshes the port detail list. onSuccess
 * wraps the switch in a PortDataHandler, applies the activity's trunk list, and replaces the
 * adapter's ports with the trunk-aware list. Both onSuccess and onFailure end by hiding the
 * loading indicator.
 */
package app.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortDetailActivity;
import com.lorsara.util.pelvato.model.Empty;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmAsyncTask;
import my.util.PortDataHandler;

import app.ui.PortDetailAdapter;

public class PortDetailTaskListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final PortDetailActivity activity;

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onSuccess(Object obj) {
        // The result is cast to Empty outside the try and then to NetworkDeviceSwitch inside it.
        Empty empty = (Empty) obj;
        try {
            PortDataHandler portDataProvider0 = new PortDataHandler((NetworkDeviceSwitch) empty);
            // The trunk list is applied before getPortWithTrunk is called, so the returned list
            // reflects the trunk grouping.
            portDataProvider0.setTrunk(activity.trunkList);
            PortDetailAdapter portAdapter = activity.portAdapter;
            List ports = portDataProvider0.getPortWithTrunk();
            portAdapter.ports.clear();
            // The ports are copied into a new ArrayList and then added, so the adapter's list is
            // refilled in place with the same instance.
            portAdapter.ports.addAll(new ArrayList(ports));
            portAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // an unusable response leaves the port list as it was
        }
        // Runs whether or not the refresh succeeded.
        this.activity.showLoading(false);
    }

    public PortDetailTaskListener(PortDetailActivity portDetailActivity) {
        this.activity = portDetailActivity;
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        // A failed fetch only hides the loading indicator and leaves the list unchanged.
        this.activity.showLoading(false);
    }
}
