/*
 * Commits an in-progress SSID name edit when the fragment scrolls far enough.
 */
package app.ssid;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;

public final class SsidScrollListener implements View.OnScrollChangeListener {
    public final WirelessSsidFragment owner;

    public SsidScrollListener(WirelessSsidFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (owner.nameEditing) {
            // Only vertical moves of 30 px or more in one event count, in either direction: 100 to
            // 125 is ignored, 100 to 130 saves.
            if (Math.abs(scrollY - oldScrollY) >= 30) {
                owner.saveText.callOnClick();
            }
        }
    }

}
