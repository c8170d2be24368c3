/*
 * Routes a click from the gateway settings activity by the id chosen at construction. Id 0
 * refreshes the nav host fragment. Any other id hides the add button, leaves the screen and
 * dismisses the pending dialog.
 */
package app.ap.general;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGatewaySettingActivity;

import app.dialog.RegularDialog;

public final class BackClickListener implements View.OnClickListener {
    public final int id;
    public final NetworkGatewaySettingActivity activity;

    public BackClickListener(NetworkGatewaySettingActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                activity.refreshNavHostFragment();
                break;
            default:
                activity.setAddButtonVisible(false);
                activity.exitScreen(true);
                // pendingRequest must be set before such a click, or the dismiss below throws.
                RegularDialog regularDialog = activity.pendingRequest;
                regularDialog.dialog.dismiss();
                break;
        }
    }
}
