package app.dashboard.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;

/**
 * Positive button of the AP detail prompts. 0 reboots the AP, 1 opens the location settings and
 * any other value opens the Wi-Fi settings; each closes its own prompt first.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final DashboardDeviceDetailActivity activity;
    public final int kind;

    public ConfirmClickListener(DashboardDeviceDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.confirmDialog.dialog.dismiss();
                activity.reboot();
                break;
            case 1:
                activity.gpsDialog.dialog.dismiss();
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            default:
                activity.wifiDialog.dialog.dismiss();
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }
}
