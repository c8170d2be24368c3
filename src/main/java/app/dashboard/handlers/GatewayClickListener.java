package app.dashboard.handlers;

import android.os.Handler;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway;

/**
 * Mode 0 toggles the detail section. Any other mode closes the screen and its list dialog.
 */
public final class GatewayClickListener implements View.OnClickListener {

    public final DashboardDeviceDetailActivity_gateway activity;
    public final int mode;

    public GatewayClickListener(DashboardDeviceDetailActivity_gateway activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clickedView) {
        switch (this.mode) {
            case 0:
                // Toggles the detail section and turns the arrow to match.
                // Only GONE counts as collapsed, so an
                // INVISIBLE section is hidden by the click. The arrow turns to -90 when opening
                // and to 90 when closing.
                boolean isExpanding = activity.binding.llRight.getVisibility() == View.GONE;
                activity.binding.ivStatus.setRotation(isExpanding ? -90.0f : 90.0f);
                activity.binding.llRight.setVisibility(isExpanding ? View.VISIBLE : View.GONE);
                return;
            default:
                Handler handler = DashboardDeviceDetailActivity_gateway.handler;
                // Back navigation runs first, then the dialog is dismissed.
                activity.onBackPressed();
                activity.listHelper.dialog.dismiss();
                return;
        }
    }
}
