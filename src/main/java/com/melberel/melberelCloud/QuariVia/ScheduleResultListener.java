/*
 * Handles the result of a ScheduleTask for QuariViaActivity's report tab: on success it parses the
 * response's "schedules" array into ReportTask objects for the report fragment, and on either
 * outcome it clears the activity's scheduleTask.
 */
package com.melberel.melberelCloud.QuariVia;

import com.melberel.melberelCloud.report.ReportFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.ReportTask;

import java.util.List;

import my.util.EzmAsyncTask;

public class ScheduleResultListener implements EzmAsyncTask.PelvaToTaskResultListener<JsonElement> {
    public final QuariViaActivity activity;
    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.reportFragment.setRefreshing(false);
        activity.scheduleTask = null;
    }

    public ScheduleResultListener(QuariViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonElement object) {
        // The response must be a JSON object with a "schedules" array, or these calls throw.
        JsonArray schedules = object.getAsJsonObject().get("schedules").getAsJsonArray();
        Gson gson = new Gson();
        List<ReportTask> list = gson.fromJson(schedules, new ReportTaskListToken(this).getType());
        ReportFragment fragment = activity.reportFragment;
        // A null list keeps the previously loaded tasks.
        if (list != null) {
            fragment.tasks.clear();
            fragment.tasks.addAll(list);
        }
        // Marks the schedules as arrived; the spinner stops here only if the report list has
        // already loaded, and otherwise is left to the report-loading path.
        fragment.refreshPending = true;
        if (fragment.dataLoaded) {
            fragment.updateEmptyState();
            fragment.swipeRefresh.setRefreshing(false);
        }
        activity.scheduleTask = null;
    }
}
