/*
 * Links a finished task back to the dashboard client activity, touching only its journeyTask field
 * and its detail view's loading state.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.google.gson.JsonObject;

import my.util.EzmAsyncTask;

/** Clears the pending task on success and stops the loading indicator either way. */
public class ClientTaskListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardClientActivity activity;

    public ClientTaskListener(DashboardClientActivity a) { activity = a; }

    @Override
    public void onSuccess(Object result) {
        JsonObject data = (JsonObject) result;
        // The field is cleared inside a block synchronized on the activity's handler, so it is
        // ordered against any other block that locks the same object.
        synchronized (activity.handler) {
            activity.journeyTask = null;
        }
        activity.clientDetailView.setLoading(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.clientDetailView.setLoading(false);
    }
}
