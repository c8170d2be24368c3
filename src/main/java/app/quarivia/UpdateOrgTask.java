/*
 * Background task that sends an UpdateOrg to the cloud API for the activity's org. It returns the
 * parsed StatusCode to the listener given at construction.
 */
package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.UpdateOrg;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class UpdateOrgTask extends EzmAsyncTask {
    public final QuariViaOrgProfileActivity activity;
    public final UpdateOrg update;

    public UpdateOrgTask(QuariViaOrgProfileActivity quariViaOrgProfileActivity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener pelvaToTaskResultListener, UpdateOrg updateOrg) {
        super(handler, pelvaToTaskResultListener);
        this.activity = quariViaOrgProfileActivity;
        this.update = updateOrg;
    }

    @Override // my.util.EzmAsyncTask
    public Object getResult() throws Exception {
        // The org id is read from activity.orgInfo when the task runs, not when it is built. Any
        // API or parse exception propagates out of getResult.
        return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().updateOrg(this.activity.orgInfo.getOrgId(), this.update));
    }

    @Override // my.util.EzmAsyncTask
    public void setFinish() {
    }
}
