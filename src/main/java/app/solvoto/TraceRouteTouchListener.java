/*
 * Clears the traceroute table selection when a touch on the watched view ends.
 */
package app.solvoto;

import android.view.MotionEvent;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TraceRouteTouchListener implements View.OnTouchListener {
    public final SwitchTraceRouteFragment fragment;

    public TraceRouteTouchListener(SwitchTraceRouteFragment switchTraceRouteFragment) {
        this.fragment = switchTraceRouteFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The selection clears when the finger lifts, not on
        // press.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            fragment.clearTableSelection();
            // Returns false in both cases, so the event is never consumed and the view still
            // handles it normally, such as scrolling or clicks.
            return false;
        }
        return false;
    }
}
