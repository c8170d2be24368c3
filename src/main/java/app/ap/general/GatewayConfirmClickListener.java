/*
 * Routes a click from the gateway settings activity by its constructor id. Every id refreshes the
 * nav host fragment. Any id other than 0 also dismisses the activity's pending dialog, which must
 * be set by then.
 */
package app.ap.general;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGatewaySettingActivity;

import app.dialog.RegularDialog;

public final class GatewayConfirmClickListener implements View.OnClickListener {
    public final int id;
    public final NetworkGatewaySettingActivity activity;

    public GatewayConfirmClickListener(NetworkGatewaySettingActivity activity, int id) {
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
                activity.refreshNavHostFragment();
                RegularDialog regularDialog = activity.pendingRequest;
                regularDialog.dialog.dismiss();
                break;
        }
    }
}
