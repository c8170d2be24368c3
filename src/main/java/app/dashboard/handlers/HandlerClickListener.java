/*
 * Shared, stateless click listener exposed as the single INSTANCE; a click only reads the gateway
 * detail activity's static handler into a local and has no other effect.
 */
package app.dashboard.handlers;

import android.os.Handler;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway;

public final class HandlerClickListener implements View.OnClickListener {
    public static final HandlerClickListener INSTANCE = new HandlerClickListener();

    @Override
    public final void onClick(View view) {
        Handler handler = DashboardDeviceDetailActivity_gateway.handler;
    }
}
