package app.quarivia;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.lorsara.util.pelvato.model.UpdateOrg;

import java.util.Objects;

/**
 * Mode 0 toggles the gateway license from its current professional flag. Other modes confirm:
 * close the dialog, turn loading on, then create a LicenseUpdateTask.
 */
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
                QuariViaOrgProfileActivity quariViaOrgProfileActivity = this.activity;
                int i = QuariViaOrgProfileActivity.DEFAULT_INT;
                Objects.requireNonNull(quariViaOrgProfileActivity);
                quariViaOrgProfileActivity.showLicenseOptions(UpdateOrg.LicenseType.Gateway, quariViaOrgProfileActivity.orgInfo.isGatewayProfessional());
                return;
            default:
                this.activity.deleteDialog.dismiss();
                QuariViaOrgProfileActivity quariViaOrgProfileActivity2 = this.activity;
                // Loading is turned on before the task is created, so the screen is already busy
                // when it runs.
                quariViaOrgProfileActivity2.showLoading(true);
                new LicenseUpdateTask(quariViaOrgProfileActivity2, quariViaOrgProfileActivity2.handler, new LicenseUpdateCallback(quariViaOrgProfileActivity2));
                return;
        }
    }
}
