/*
 * Background task that sends an UpdateOrg built from the enabled flag for activity.orgId. It
 * returns the response as a JsonObject, whose code field TfaUpdateResultListener checks.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.lorsara.util.pelvato.model.UpdateOrg;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class UpdateOrgTfaTask extends EzmAsyncTask {
    public final QuariViaMemberActivity activity;
    public final boolean enabled;

    @Override public void setFinish() {

    }

    @Override public Object getResult() throws Exception {
        // orgId is read when the task runs, while enabled is fixed at construction.
        return EzmUtils.getEzmClient().updateOrg(activity.orgId, new UpdateOrg(enabled)).getAsJsonObject();
    }

    public UpdateOrgTfaTask(QuariViaMemberActivity activity, Handler mainThread, PelvaToTaskResultListener resultCallback, boolean enabled) {
        super(mainThread, resultCallback);

        this.activity = activity;
        this.enabled = enabled;
    }
}
