/*
 * Receives the outcome of a background org-assignment request for a batch of org ids, records a
 * per-id result in the shared AssignSession's assigned map, and then calls markDone on that
 * session. On failure every id is stored as AssignOrgFailed. On success the reply's status code
 * decides: only code 200 stores Done for each id, while a null or any other code stores
 * AssignOrgFailed.
 */
package app.dialog;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.List;

import my.util.EzmAsyncTask;
import kotlin.jvm.internal.Intrinsics;

public final class AssignOrgResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final List<String> orgIds;
    public final OrgSelectorDialog.AssignSession callback;

    public AssignOrgResultListener(List<String> orgIds, OrgSelectorDialog.AssignSession callback) {
        this.orgIds = orgIds;
        this.callback = callback;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError e) {
        Intrinsics.checkNotNullParameter(e, "e");
        for (String id : this.orgIds) {
            callback.assigned.put(id, OrgSelectorDialog.AssignSession.AssignResult.AssignOrgFailed);
        }
        if (e.exception instanceof ApiClientException) {
            int i = ((ApiClientException) e.exception).getStatusCode();
        }
        OrgSelectorDialog.AssignSession.markDone(this.callback, OrgSelectorDialog.AssignSession.AssignResult.AssignOrgFailed);
    }

    @Override
    public void onSuccess(Object obj) {
        StatusCode statusCode = (StatusCode) obj;
        Intrinsics.checkNotNullParameter(statusCode, "res");
        Integer num = statusCode.code;
        // A null code counts as failure, and intValue is only reached after the null check, so a
        // missing code cannot throw during unboxing here.
        if (num == null || num.intValue() != 200) {
            for (String id : this.orgIds) {
                callback.assigned.put(id, OrgSelectorDialog.AssignSession.AssignResult.AssignOrgFailed);
            }
        } else {
            for (String id : this.orgIds) {
                this.callback.assigned.put(id, OrgSelectorDialog.AssignSession.AssignResult.Done);
            }
        }
        OrgSelectorDialog.AssignSession.markDone(this.callback, OrgSelectorDialog.AssignSession.AssignResult.Done);
    }
}
