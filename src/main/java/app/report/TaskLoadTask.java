package app.report;

import android.os.Handler;

import com.melberel.melberelCloud.report.TaskActivity;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * Deletes one report task by taskId within the activity's organization (TaskDeleteListener takes
 * the reply). The raw client result goes to the listener unparsed.
 */
public class TaskLoadTask extends EzmAsyncTask {
    public final TaskActivity activity;
    public final String taskId;

    public TaskLoadTask(TaskActivity activity, Handler handler,
                        EzmAsyncTask.PelvaToTaskResultListener listener, String taskId) {
        super(handler, listener);
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        return EzmUtils.getEzmClient().deleteSchedule(activity.orgId, taskId);
    }
}
