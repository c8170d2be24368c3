/*
 * Task listener that sends a success back into the dashboard client activity, choosing one of two
 * activity methods by its pendingRefresh field.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.lorsara.util.pelvato.model.ClientStatisticsList;

import my.util.EzmAsyncTask;

/** On success either confirms the exit or refreshes the client, depending on the pending flag. */
public class ClientListListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardClientActivity activity;

    public ClientListListener(DashboardClientActivity a) { activity = a; }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a ClientStatisticsList throws ClassCastException here, before
        // either activity method is called.
        ClientStatisticsList data = (ClientStatisticsList) result;
        if (activity.pendingRefresh) {
            activity.confirmExit();
        } else {
            activity.refreshClient();
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {}
}
