package app.common;

import android.widget.CompoundButton;

import app.dialog.NetworkSelectorDialog;
import app.ui.DashboardPanel;
import app.ui.SsidListAdapter;

import com.lorsara.util.pelvato.model.GatewayDeviceList;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;

/**
 * Runs one of several steps that a view posts to itself, chosen by {@code code}. Codes with no
 * case do nothing.
 */
public final class ButtonFocusRunnable implements Runnable {
    public final int code;
    public final Object target;

    public ButtonFocusRunnable(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 2: {
                // The period changed: the selected gateway's traffic is loaded again for it, in
                // the same way as a gateway picked in the spinner.
                DashboardPanel panel = (DashboardPanel) this.target;
                int position = panel.gatewaySelectedIndex;
                String hvId = null;
                String networkId = panel.networkId;
                if (position < panel.gatewayDevices.size()) {
                    GatewayDeviceList.GatewayDevice device = panel.gatewayDevices.get(position);
                    hvId = device.hierarchy_view_id;
                    networkId = device.network_id;
                }
                ((DashboardFragment) panel.dashboardController).loadGatewayTraffic(true, panel.orgId,
                        hvId == null ? panel.hvId : hvId, networkId, panel.period, position);
                return;
            }
            case 3:
                // Re-arms the click guard of the SSID list.
                ((SsidListAdapter.SsidViewHolder) this.target).adapter.showDivider = true;
                return;
            case 4:
                // The last checked option may not be unchecked: it is checked again.
                ((CompoundButton) this.target).setChecked(true);
                return;
            case 5:
                // The deferred first load, once the dialog's views are attached.
                ((NetworkSelectorDialog) this.target).loadHierarchy(null);
                return;
            default:
                return;
        }
    }
}
