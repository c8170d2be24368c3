/*
 * Wraps one switch detail activity so a call to its loadDeviceDetail can be passed on as a
 * Runnable.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;

/** Reloads the switch device detail. */
public final class SwitchReloadTask implements Runnable {
    public final int mode;
    public final DashboardDeviceDetailActivity_switch activity;

    public SwitchReloadTask(DashboardDeviceDetailActivity_switch a, int m) {
        mode = m;
        activity = a;
    }

    @Override
    public void run() { switch (this.mode) {
        // Only a default branch exists, so any mode value leads to the same reload.
        default: {
            activity.loadDeviceDetail();
            return;
        }
    }
    }
}
