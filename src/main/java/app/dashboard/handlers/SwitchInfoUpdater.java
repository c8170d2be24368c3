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
        // Mode 0 reloads the detail. Any other mode restores the stored name and leaves edit mode.
        case 0: { DashboardDeviceDetailActivity_switch a = activity; final DashboardDeviceDetailActivity_switch a2 = a;
            a2.loadDeviceDetail();
            return;
        }
        default: { DashboardDeviceDetailActivity_switch a = activity; final DashboardDeviceDetailActivity_switch a2 = a;
            PortDetailView pdv = a2.detailView;
            String nm = a2.deviceName;
            // Resetting the field to the stored name drops any unsaved edit before edit mode is
            // left.
            pdv.nameEdit.setText(EzmUtils.convertNullString(nm, false));
            a2.detailView.setEditMode(false);
            return;
        }
    }
    }
}
