/*
 * Touch listener for two fragments: mode 0 forwards touches on a TfaVerifyCodeFragment to its
 * layout's click handling, and any other mode treats the target as a DiagTracerouteFragment.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.Login.TfaVerifyCodeFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TouchActionListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                ((TfaVerifyCodeFragment) this.target).layout.callOnClick();
                return true;
            default:
                DiagTracerouteFragment fragment = (DiagTracerouteFragment) this.target;
                int i = DiagTracerouteFragment.NO_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The selection clears when the finger lifts.
                // Returning false still lets the view handle the touch.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    fragment.clearSelection();
                }
                return false;
        }
    }

    /**
     * The target must be the fragment type its mode expects, or the cast in onTouch throws.
     */
    public TouchActionListener(Fragment fragment, int i) {
        this.mode = i;
        this.target = fragment;
    }
}
