/*
 * Listener for a schedule fetch: on success it reads the schedules array of the JSON reply through
 * Gson into ReportTask objects and swaps in the one whose id matches the activity's task; either
 * outcome stops the refresh indicator.
 */
package app.report;

import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.ReportTask;

import java.util.List;

import my.util.EzmAsyncTask;

public class ScheduleRefreshListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final ReportDetailActivity activity;

    public ScheduleRefreshListener(ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object result) {
        JsonArray schedules = ((JsonElement) result).getAsJsonObject().get("schedules").getAsJsonArray();
        List<ReportTask> taskList = new Gson().fromJson(schedules,
                new TaskListTypeToken(this).getType());
        // If no schedule matches, activity.task keeps its old object; a reply without a schedules
        // member throws NullPointerException before the indicator stops.
        for (ReportTask task : taskList) {
            if (task.getId().equals(activity.task.getId())) {
                activity.task = task;
                break;
            }
        }
        activity.refreshLayout.setRefreshing(false);
    }
}
