package app.dashboard.handlers;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;

/**
 * Negative button of the AP detail prompts: 0 closes the Wi-Fi prompt, 2 cancels turning mesh
 * off, any other value closes the location prompt.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final DashboardDeviceDetailActivity activity;
    public final int kind;

    public OptionClickListener(DashboardDeviceDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.wifiDialog.dialog.dismiss();
        } else if (kind == 2) {
            // Turning mesh off was cancelled: the flag and its checkbox go back to mesh on.
            activity.meshEnabled = true;
            activity.radioPanel.binding.defaultCheckBox.setChecked(false);
            activity.confirmDialog.dialog.dismiss();
        } else {
            activity.gpsDialog.dialog.dismiss();
        }
    }
}
