/*
 * Closes a prompt on the device detail activity: kind 0 the cancel prompt, any other kind the
 * error prompt.
 */
package app.dashboard.handlers;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;

/**
 * Click listener that dismisses a prompt dialog stored on the hosting activity.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final DashboardDeviceDetailActivity activity;

    public DismissDialogClickListener(DashboardDeviceDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is read from the activity at click time, so a prompt field that is still null
        // makes the dismiss call throw NullPointerException.
        switch (kind) {
            case 0: {
                activity.cancelDialog.dialog.dismiss();
                break;
            }
            default: {
                activity.errorDialog.dialog.dismiss();
                break;
            }
        }
    }
}
