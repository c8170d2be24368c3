/*
 * Listener for a task enable reply: on JSON code 200 it either reloads the whole task list with
 * the refresh indicator shown, or, when refresh is false, marks the task at the stored position
 * disabled and redraws only that row. Loading is cleared afterward in both cases.
 */
package app.report;

import com.melberel.melberelCloud.report.TaskActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.ui.ReportTaskAdapter;
import my.util.EzmAsyncTask;

public class TaskEnableListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final TaskActivity activity;
    public final boolean refresh;
    public final int position;

    public TaskEnableListener(TaskActivity activity, boolean refresh, int position) {
        this.activity = activity;
        this.refresh = refresh;
        this.position = position;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
        activity.setLoading(false);
    }

    @Override
    public void onSuccess(Object result) {
        JsonObject jsonObject = ((JsonElement) result).getAsJsonObject();
        int code = jsonObject.get("code").getAsInt();
        if (code == 200) {
            if (refresh) {
                activity.refreshLayout.setRefreshing(true);
                activity.loadTasks();
            } else {
                ReportTaskAdapter adapter = activity.adapter;
                // The task object is edited in place and only its position is notified, so no new
                // list is submitted.
                adapter.getCurrentList().get(position).setEnable(false);
                adapter.notifyItemChanged(position);
            }
        }
        activity.setLoading(false);
    }
}
