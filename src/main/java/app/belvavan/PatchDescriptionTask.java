/*
 * Sends a new description for the device in QuariViaDetailNoteActivity. getResult wraps the text
 * in a DeviceDescription, calls updateInventoryDevice and returns the reply parsed as a
 * StatusCode. setFinish clears activity.task only when the field still refers to this task.
 */
package app.belvavan;

import android.os.Handler;
import android.util.Log;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailNoteActivity;
import com.lorsara.util.pelvato.model.DeviceDescription;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class PatchDescriptionTask extends EzmAsyncTask {
    public final QuariViaDetailNoteActivity activity;
    /**
     * The caller supplies orgId; this task does not read it from the activity.
     */
    public final String orgId;
    public final String description;

    public PatchDescriptionTask(QuariViaDetailNoteActivity activity,
                                    Handler mainHandler,
                                    PelvaToTaskResultListener listener,
                                    String orgId,
                                    String description)
    {
        super(mainHandler, listener);
        this.activity = activity;
        this.orgId = orgId;
        this.description = description;
    }

    @Override
    public void setFinish() {
        // Comparing with getThis() leaves a newer task in activity.task untouched when an older
        // one finishes.
        if (getThis() == activity.task)
            activity.task = null;
    }

    @Override
    public Object getResult() throws Exception {
        Log.d("QuariViaNote",
            "try patch device... " + orgId + ":" + activity.deviceId
                + " new description: " + description);

        final FalconApi api = EzmUtils.getEzmClient();

        DeviceDescription dev = new DeviceDescription();
        dev.description = description;
        // The task's orgId goes first and the activity's deviceId second, in the same order as
        // the log line.
        return EzmGsonUtils.parseJsonResult(StatusCode.class,
            api.updateInventoryDevice(orgId, activity.deviceId, dev));
    }
}
