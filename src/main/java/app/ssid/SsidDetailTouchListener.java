/*
 * Any touch on the attached view marks the fragment as editing its name. It returns false, so the
 * view still handles the touch itself.
 */
package app.ssid;

import android.view.MotionEvent;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;

public final class SsidDetailTouchListener implements View.OnTouchListener {
    public final WirelessSsidFragment ssidDetail;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ssidDetail.nameEditing = true;
        return false;
    }

    public SsidDetailTouchListener(WirelessSsidFragment fragment) {
        this.ssidDetail = fragment;
    }
}
