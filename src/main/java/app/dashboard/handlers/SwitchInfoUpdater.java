/*
 * The mode is fixed at construction, so each instance always performs the same one of its two
 * actions.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;

import my.util.EzmUtils;

import app.ui.PortDetailView;

/**
 * Mode 0 reloads the switch device detail; other modes show the stored device name
 * and leave edit mode.
 */
public final class SwitchInfoUpdater implements Runnable {
    public final int mode;
    public final DashboardDeviceDetailActivity_switch activity;

    public SwitchInfoUpdater(DashboardDeviceDetailActivity_switch a, int m) {
        mode = m;
        activity = a;
    }

    @Override
    public void run() { switch (this.mode) {
        case 0: {
            activity.loadDeviceDetail();
            return;
        }
        default: {
            PortDetailView pdv = activity.detailView;
            String nm = activity.deviceName;
            // The name field is set from the stored deviceName after passing through
            // convertNullString, which replaces whatever was typed; only then is edit mode
            // switched off.
            pdv.nameEdit.setText(EzmUtils.convertNullString(nm, false));
            activity.detailView.setEditMode(false);
            return;
        }
    }
    }
}
