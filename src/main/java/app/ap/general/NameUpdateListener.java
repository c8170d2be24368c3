/*
 * Receives the result of a VLAN name update. On status 200 it starts a VlanFetchTask to reload the
 * activity's VLAN list while loading shows. It hands the fetch a SwitchCallbackRunnable built from
 * this listener, the id and the name. A task failure only hides the loading state.
 */
package app.ap.general;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import app.dispatch2.SwitchCallbackRunnable;
import my.util.EzmAsyncTask;

public class NameUpdateListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final NetworkGeneralActivity activity;
    public final int id;
    public final String name;

    public NameUpdateListener(NetworkGeneralActivity networkGeneralActivity, int id, String name) {
        activity=networkGeneralActivity;
        this.id=id;
        this.name=name;
    }

    @Override
    public void onSuccess(Object objResult) {
        StatusCode status = (StatusCode) objResult;
        // Only code 200 starts the reload. Other codes hide the loading state.
        if (status.code == 200) {
            //調用get成功之後再操作interface
            SwitchCallbackRunnable callback = new SwitchCallbackRunnable(this, id, name, 2);
            VlanFetchListener fetchListener = new VlanFetchListener(activity, callback);
            activity.showLoading(true);
            // The fetch result goes to VlanFetchListener, which refills activity.vlans before
            // posting the callback.
            new VlanFetchTask(activity, activity.handler, fetchListener);
        } else {
            activity.showLoading(false);
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.showLoading(false);
    }
}
