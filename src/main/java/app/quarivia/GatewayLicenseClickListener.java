/*
 * Click handler for the org profile activity, where mode picks the action. Mode 0 opens the
 * gateway license options. Any other mode closes the delete dialog, shows loading and creates a
 * license update task.
 */
package app.quarivia;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.lorsara.util.pelvato.model.UpdateOrg;

import java.util.Objects;

public final class GatewayLicenseClickListener implements View.OnClickListener {
    public final int mode;
    public final QuariViaOrgProfileActivity activity;

    public GatewayLicenseClickListener(QuariViaOrgProfileActivity quariViaOrgProfileActivity, int i) {
        this.mode = i;
        this.activity = quariViaOrgProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Objects.requireNonNull(activity);
                // Passes whether the org's gateway license is professional now.
                activity.showLicenseOptions(UpdateOrg.LicenseType.Gateway, activity.orgInfo.isGatewayProfessional());
                return;
            default:
                this.activity.deleteDialog.dismiss();
                activity.showLoading(true);
                // The task gets the activity's handler and a LicenseUpdateCallback bound to the
                // same activity. The created object is not kept here.
                new LicenseUpdateTask(activity, activity.handler, new LicenseUpdateCallback(activity));
                return;
        }
    }
}
