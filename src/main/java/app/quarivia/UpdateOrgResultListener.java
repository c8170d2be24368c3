package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

/**
 * On code 200, writes the new name and country into the cached org. Any other code, and
 * any failure, only clears loading.
 */
public class UpdateOrgResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaOrgProfileActivity activity;
    public final String country;
    public final String name;

    public UpdateOrgResultListener(QuariViaOrgProfileActivity quariViaOrgProfileActivity, String name, String country) {
        this.activity = quariViaOrgProfileActivity;
        this.name = name;
        this.country = country;
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        this.activity.showLoading(false);
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onSuccess(Object obj) {
        if (((StatusCode) obj).code.intValue() == 200) {
            // timezone is read from the activity when the result arrives, not when the update
            // was sent.
            activity.orgInfo.updateOrgInfo(this.name, this.country, activity.timezone);
        }
        this.activity.showLoading(false);
    }
}
