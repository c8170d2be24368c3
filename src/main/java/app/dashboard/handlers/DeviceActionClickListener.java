/*
 * Sends a button command to the device detail activity when clicked, using the text and flag fixed
 * at construction. It then closes that activity's confirmation dialog.
 */
package app.dashboard.handlers;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;

public final class DeviceActionClickListener implements View.OnClickListener {
    public final DashboardDeviceDetailActivity activity;
    public final String text;
    public final boolean flag;

    public DeviceActionClickListener(DashboardDeviceDetailActivity activity, String text, boolean flag) {
        this.activity = activity;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final void onClick(View v) {
        final String text = this.text;
        final boolean flag = this.flag;
        final DashboardDeviceDetailActivity activity = this.activity;

        // The command goes out first. The dialog stays up until sendButtonCommand returns, and
        // then it is dismissed.
        activity.sendButtonCommand(text, flag);
        activity.confirmDialog.dialog.dismiss();
    }
}
