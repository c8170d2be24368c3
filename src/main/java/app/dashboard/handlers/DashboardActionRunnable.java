package app.dashboard.handlers;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.TemplateManager;
import com.melberel.melberelCloud.report.TaskActivity;

import java.util.List;

import app.ui.ReportTaskAdapter;

/**
 * Unified Runnable for simple, index-based UI actions across Dashboard and Report components.
 * 
 * <p> Types:
 * <ul>
 *     <li>0: Dashboard Update SSID Detail list</li>
 *     <li>1: Dashboard SSID List selection</li>
 *     <li>2: Report Task scope, posted to the main thread as type 3</li>
 *     <li>3 (and any other): Report Task Scope item update</li>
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
            case 2: {
                ReportTaskAdapter adapter = ((TaskActivity) target).adapter;
                // The StringBuilder is read now, so appends made after this point are not in the
                // posted update.
                String scope = ((StringBuilder) payload).toString();
                // The adapter notification is posted to the main looper, whatever thread ran this.
                new Handler(Looper.getMainLooper()).post(new DashboardActionRunnable(adapter, position, scope, 3));
                break;
            }
            // Any kind other than 0 to 2 lands here, so target must be a ReportTaskAdapter and
            // payload a String.
            default:
                ((ReportTaskAdapter) target)
                        .notifyItemChanged(position, new Pair<>("PAYLOAD_SCOPE", (String) payload));
                break;
        }
    }
}
