/*
 * Handles two clicks on a CaptivePortalFragment. Mode 0 opens the captive portal's Facebook Wi-Fi
 * link page with a VIEW intent. Any other mode shows a PlanDialog that gets an EventRelay built
 * from the fragment and 22.
 */
package app.ssid;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;
import app.ui.callback.EventRelay;

import java.util.regex.Pattern;

public final class SsidDetailClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CaptivePortalFragment fragment = this.target;
                // When no link is set, the tap does nothing instead of launching an intent with no
                // address.
                if (fragment.ssidDetails.captive_portal.facebookWifiLinkPage != null) {
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.ssidDetails.captive_portal.facebookWifiLinkPage)));
                }
                return;
            }
            default: {
                Fragment fragment = this.target;
                Pattern pattern = CaptivePortalFragment.IP_ADDRESS_PATTERN;
                (new PlanDialog(fragment.getContext(), new EventRelay(this.target, 22))).dialog.show();
                return;
            }
        }
    }

    // selects which click handler runs
    public final int mode;
    /**
     * The fragment supplies the SSID details, the context and the starting point for the intent.
     */
    public final CaptivePortalFragment target;

    public SsidDetailClickListener(CaptivePortalFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }
}
