/*
 * Listener for a task deletion reply: when the JSON code is 200 it removes the entry at the stored
 * position from a copy of the adapter's current list and shows that copy; loading is cleared
 * afterward in both outcomes.
 */
package app.report;

import com.melberel.melberelCloud.report.TaskActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.ReportTask;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmAsyncTask;

public class TaskDeleteListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final TaskActivity activity;
    public final int position;

    public TaskDeleteListener(TaskActivity activity, int position) {
        this.activity = activity;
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
            // position is read against the list as it is now, so if it changed since the delete
            // began, a different task is removed or IndexOutOfBoundsException is thrown.
            List<ReportTask> newList = new ArrayList<>(activity.adapter.getCurrentList());
            newList.remove(position);
            activity.showTasks(newList);
        }
        activity.setLoading(false);
    }
}
