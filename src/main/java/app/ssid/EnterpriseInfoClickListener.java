/*
 * Handles clicks on a SecurityTypeDialog. Mode 0 dismisses the dialog, and any other mode shows
 * the enterprise info popup anchored under wpa3Icon.
 */
package app.ssid;

import android.view.View;

import com.melberel.pelvato.R;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityTypeDialog;

import app.dashboard.handlers.InfoDialog;

public final class EnterpriseInfoClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.target.dialog.dismiss();
                return;
            }
            default: {
                SecurityTypeDialog dialog = this.target;
                // The popup anchors at the horizontal centre of the icon's bottom edge; a window
                // position of left 50 and top 300 with width 24 and height 24 gives (62, 324).
                int[] iArr = new int[2];
                dialog.wpa3Icon.getLocationInWindow(iArr);
                iArr[0] = (int)((float)iArr[0] + (float)dialog.wpa3Icon.getMeasuredWidth() / 2.0f);
                iArr[1] += dialog.wpa3Icon.getMeasuredHeight();
                String msg = view.getContext().getString(R.string.EnterpriseInfo);
                (new InfoDialog(view.getContext(), msg, 2, true)).showAt(iArr);
                return;
            }
        }
    }

    // selects which click handler runs
    public final int mode;
    /**
     * The dialog supplies both the dialog to dismiss and the icon used as the anchor.
     */
    public final SecurityTypeDialog target;

    public EnterpriseInfoClickListener(SecurityTypeDialog securityTypeDialog, int mode) {
        this.mode = mode;
        this.target = securityTypeDialog;
    }
}
