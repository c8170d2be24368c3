/*
 * Relays LiveData changes to the gateway detail activity, choosing the action by the kind given at
 * construction. Kind 0 passes the value to setLoading. Any other kind turns on edit mode when the
 * value is true and the activity's notAdmin flag is false. A false value leaves edit mode
 * unchanged, and a null value fails when unboxed.
 */
package app.dashboard.handlers;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway;

public final class GatewayLiveDataObserver implements Observer {

    public final int kind;
    public final DashboardDeviceDetailActivity_gateway activity;

    public GatewayLiveDataObserver(DashboardDeviceDetailActivity_gateway dashboardDeviceDetailActivity_gateway, int i) {
        this.kind = i;
        this.activity = dashboardDeviceDetailActivity_gateway;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                activity.setLoading((boolean) obj);
                break;
            default:
                Handler handler = DashboardDeviceDetailActivity_gateway.handler;
                if (((Boolean) obj) && !activity.notAdmin) {
                    activity.setEditMode(true);
                }
        }
    }
}
