package app.report;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.melberel.melberelCloud.report.TaskActivity;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * Turns one report task on or off. The client's result goes unparsed to the listener, which reads
 * its "code".
 */
public class TaskEnableTask extends EzmAsyncTask {
    public final TaskActivity activity;
    public final boolean enable;
    public final String id;

    public TaskEnableTask(TaskActivity activity, Handler handler,
            EzmAsyncTask.PelvaToTaskResultListener listener, boolean enable, String id) {
        super(handler, listener);
        this.activity = activity;
        this.enable = enable;
        this.id = id;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("is_enable", enable);
        return EzmUtils.getEzmClient().updateSchedule(activity.orgId, id, body.toString());
    }
}
