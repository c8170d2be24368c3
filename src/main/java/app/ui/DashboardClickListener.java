/*
 * Sends a tap on a client detail view to the dashboard activity that listens to it. Action 0 asks
 * for exit confirmation, and any other action opens access control. The owner's listener is read
 * at tap time and skipped when null. When set, it must be that activity, or the cast fails.
 */
package app.ui;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;

public final class DashboardClickListener implements View.OnClickListener {

    public final int action;
    public final ClientDetailView owner;

    public DashboardClickListener(ClientDetailView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ClientDetailView.ClientDetailListener listener;
        switch (action) {
            case 0:
                listener = owner.listener;
                if (listener != null) {
                    ((DashboardClientActivity) listener).confirmExit();
                }
                return;
            default:
                listener = owner.listener;
                if (listener != null) {
                    ((DashboardClientActivity) listener).openAccessControl();
                }
                return;
        }
    }
}
