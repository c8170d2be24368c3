/*
 * Background task that moves a list of devices from the owner organization to a target
 * organization and parses the reply as a StatusCode. The dialog registers it in the session's task
 * map under the key "ALL". When it finishes, it removes that entry only if the entry still refers
 * to this task, so a newer task under the same key is left in place.
 */
package app.dialog;

import android.os.Handler;

import com.lorsara.util.pelvato.model.AssignDeviceOrg;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.List;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public final class AssignOrgTask extends EzmAsyncTask {

    public final String targetOrgId;
    public final List<String> deviceIds;
    public final String ownerOrgId;
    public final OrgSelectorDialog.AssignSession session;

    public AssignOrgTask(String targetOrgId, List<String> deviceIds, String ownerOrgId, OrgSelectorDialog.AssignSession session, Handler callbackHandler, AssignOrgResultListener resultListener){
        super(callbackHandler, resultListener);;
        this.targetOrgId = targetOrgId;
        this.deviceIds = deviceIds;
        this.ownerOrgId = ownerOrgId;
        this.session = session;
    }

    @Override
    public Object getResult() {
        // The source organization goes in the call itself, and the body pairs the target
        // organization with the device ids.
        return EzmGsonUtils.parseJsonResult(StatusCode.class,
                EzmUtils.getEzmClient().moveInventory(ownerOrgId, new AssignDeviceOrg(targetOrgId, deviceIds)));
    }

    @Override
    public void setFinish() {
        // Locks the same map that OrgSelectorDialog locks whenever it reads or registers tasks.
        synchronized (session.tasks) {
            final EzmAsyncTask<?> value = session.tasks.get("ALL");
            // Finishing when no "ALL" entry exists throws, so the task must be registered before
            // it finishes.
            Objects.requireNonNull(value);
            if (value == getThis())
                session.tasks.remove("ALL");
        }
    }
}
