package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.TemplateManager;

import java.util.List;

/**
 * Unified Runnable for simple, index-based UI actions of Dashboard components.
 * 
 * <p> Types:
 * <ul>
 *     <li>0: Dashboard Update SSID Detail list</li>
 *     <li>1: Dashboard SSID List selection</li>
 * </ul>
 * </p>
 */
public final class DashboardActionRunnable implements Runnable {
    private final Object target;
    private final int position;
    private final Object payload;
    private final int kind;

    public DashboardActionRunnable(Object target, int position, Object payload, int kind) {
        this.target = target;
        this.position = position;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind decides how target and payload are cast, so each kind must be paired with the
        // matching object types or run() throws ClassCastException.
        switch (kind) {
            case 0:
                ((DashboardFragment) target).dashboardView
                        .onApTraffic(true, position, (List) payload);
                break;
            case 1:
                ((TemplateManager) target)
                        .callback.onPostResult(true, position, (String) payload);
                break;
        }
    }
}
