/*
 * Handles two clicks on a CaptivePortalFragment. Mode 0 builds and shows a note dialog with OK and
 * Cancel that warns about unpairing Facebook Wi-Fi. Any other mode toggles the advanced section:
 * collapsing refreshes the fragment and turns the expand arrow back, and expanding turns the arrow
 * and schedules CommaFormatRunnable.
 */
package app.ssid;

import android.os.Handler;
import android.view.View;

import com.melberel.pelvato.R;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;

import app.dialog.RegularDialog;

import java.util.regex.Pattern;

public final class ToggleClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CaptivePortalFragment fragment = this.target;
                Pattern pattern = CaptivePortalFragment.IP_ADDRESS_PATTERN;
                // All four strings come from the fragment's context, so this requires the fragment
                // to be attached.
                String title = fragment.requireContext().getString(R.string.Note);
                String msg = fragment.requireContext().getString(R.string.FBWiFiUnpaireWarning);
                String applyTxt = fragment.requireContext().getString(R.string.OK);
                String cancelTxt = fragment.requireContext().getString(R.string.Cancel);
                // The dialog is kept in infoDialog. Its OK button is handled by
                // PortalClickListener in mode 2.
                fragment.infoDialog = new RegularDialog(fragment.requireContext(), title, msg, applyTxt, new PortalClickListener(fragment, 2), cancelTxt);
                fragment.infoDialog.dialog.show();
                return;
            }
            default: {
                CaptivePortalFragment fragment = this.target;
                // Collapsing calls onRefresh first, then hides the section and sets the arrow back
                // to 0 degrees.
                if (fragment.advancedLayout.getVisibility() == View.VISIBLE) {
                    fragment.onRefresh();
                    fragment.advancedLayout.setVisibility(View.GONE);
                    fragment.expandIcon.setRotation(0);
                }
                else {
                    // Expanding shows the section and turns the arrow 90 degrees. After 150 ms,
                    // CommaFormatRunnable mode 1 runs on the fragment.
                    fragment.advancedLayout.setVisibility(View.VISIBLE);
                    fragment.expandIcon.setRotation(90f);
                    (new Handler()).postDelayed(new CommaFormatRunnable(fragment, 1), 150L);
                }
                return;
            }
        }
    }

    // selects which click handler runs
    public final int mode;
    /**
     * The fragment supplies the dialog slot, the advanced layout, the arrow icon and the refresh
     * call.
     */
    public final CaptivePortalFragment target;

    public ToggleClickListener(CaptivePortalFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }
}
