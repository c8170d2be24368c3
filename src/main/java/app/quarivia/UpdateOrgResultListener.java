package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

/**
 * On code 200, writes the new name and the selected id into the cached org. Any other code, and
 * any failure, only clears loading.
 */
public class UpdateOrgResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaOrgProfileActivity activity;
    public final String name;
    public final String orgId;

    public UpdateOrgResultListener(QuariViaOrgProfileActivity quariViaOrgProfileActivity, String orgId, String name) {
        this.activity = quariViaOrgProfileActivity;
        this.orgId = orgId;
        this.name = name;
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        this.activity.showLoading(false);
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onSuccess(Object obj) {
        if (((StatusCode) obj).code.intValue() == 200) {
            // selectedId is read from the activity when the result arrives, not when the update
            // was sent.
            activity.orgInfo.updateOrgInfo(this.orgId, this.name, activity.timezone);
        }
        this.activity.showLoading(false);
    }
}
