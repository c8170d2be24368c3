/*
 * Applies the outcome of an org update. On a 200 status it copies each non-null license mode from
 * the sent UpdateOrg into the activity's orgInfo and then reloads the org info. In every case,
 * including failure, it hides the loading indicator.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.UpdateOrg;

import my.util.EzmAsyncTask;

public class OrgProfileUpdateListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaOrgProfileActivity activity;
    public final UpdateOrg orgUpdate;

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
        activity.showLoading(false);
    }

    @Override
    public void onSuccess(Object result) {
        StatusCode statusCode = (StatusCode) result;
        // Any other code, such as 400, leaves orgInfo untouched and shows no message, though
        // loading is still hidden below.
        if (statusCode.code == 200) {
            if (orgUpdate.ap_license_mode != null) {
                activity.orgInfo.updateAPLicense(orgUpdate.ap_license_mode);
            }
            if (orgUpdate.switch_license_mode != null) {
                activity.orgInfo.updateSwitchLicense(orgUpdate.switch_license_mode);
            }
            if (orgUpdate.gateway_license_mode != null) {
                activity.orgInfo.updateGatewayLicense(orgUpdate.gateway_license_mode);
            }
            activity.loadOrgInfo();
        }
        activity.showLoading(false);
    }

    public OrgProfileUpdateListener(QuariViaOrgProfileActivity activity, UpdateOrg orgUpdate) {
        this.activity = activity;
        this.orgUpdate = orgUpdate;
    }
}
