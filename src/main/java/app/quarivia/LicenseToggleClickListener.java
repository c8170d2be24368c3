/*
 * Click handler for the org profile activity. Mode 0 opens the switch license options with the
 * org's current switch professional state, and any other mode only closes the delete dialog.
 */
package app.quarivia;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.lorsara.util.pelvato.model.UpdateOrg;

import java.util.Objects;

public final class LicenseToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final QuariViaOrgProfileActivity activity;

    public LicenseToggleClickListener(QuariViaOrgProfileActivity quariViaOrgProfileActivity, int i) {
        this.mode = i;
        this.activity = quariViaOrgProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Objects.requireNonNull(activity);
                activity.showLicenseOptions(UpdateOrg.LicenseType.Switch, activity.orgInfo.isSwitchProfessional());
                return;
            default:
                // Unlike GatewayLicenseClickListener, this branch starts no task and shows no
                // loading.
                this.activity.deleteDialog.dismiss();
                return;
        }
    }
}
