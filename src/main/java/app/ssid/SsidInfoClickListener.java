/*
 * Handles two clicks on a CaptivePortalFragment. Mode 0 opens a MonthPickerDialog that lists the
 * captive portal auth types, with the apply button relabelled Done and the current auth type text
 * passed in. Any other mode shows the Facebook Wi-Fi info popup under facebookImage.
 */
package app.ssid;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melberel.pelvato.R;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

import app.callbacks.MultiCallback;
import app.dashboard.handlers.InfoDialog;

import java.util.regex.Pattern;

public final class SsidInfoClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CaptivePortalFragment fragment = this.target;
                Pattern pattern = CaptivePortalFragment.IP_ADDRESS_PATTERN;
                // These six labels are the choices the dialog offers for the auth type.
                String[] list = new String[]{"Click-Through", "Nimbus Authentication", "Custom Radius", "Voucher Service", "Social Login", "Facebook Wi-Fi"};
                Context context = fragment.getContext();
                // MultiCallback, built from the fragment and 14, is handed to the dialog as its
                // callback.
                MultiCallback object = new MultiCallback(fragment, 14);
                String done = fragment.requireContext().getString(R.string.Done);
                MonthPickerDialog dialog = new MonthPickerDialog(context, object, list);
                ((TextView)dialog.dialog.findViewById(R.id.tv_apply)).setText(done);
                // The text currently shown in authTypeText is passed to show along with the list.
                dialog.show(fragment.authTypeText.getText().toString());
                return;
            }
            default: {
                CaptivePortalFragment fragment = this.target;
                int[] iArr = new int[2];
                fragment.facebookImage.getLocationInWindow(iArr);
                // The popup anchors at the bottom centre of facebookImage in window coordinates. Left
                // 100, top 200, width 40, height 30 gives (120, 230).
                iArr[0] = (int)((float)iArr[0] + (float)fragment.facebookImage.getMeasuredWidth() / 2.0f);
                iArr[1] += fragment.facebookImage.getMeasuredHeight();
                // The message is loaded from the fragment's context, the same one used to build
                // the popup.
                String msg = fragment.requireContext().getString(R.string.FacebookWiFiInfo);
                (new InfoDialog(fragment.requireContext(), msg, 2, true)).showAt(iArr);
                return;
            }
        }
    }

    // selects which click handler runs
    public final int mode;
    /**
     * The fragment supplies the context, the auth type text and the icon used as an anchor.
     */
    public final CaptivePortalFragment target;

    public SsidInfoClickListener(CaptivePortalFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }
}
