/*
 * Click handler shared by the wireless SSID fragment's views, with mode selecting an action
 * against that fragment's fields. The actions are: dismiss dialogs, open the 802.11w client option
 * picker, show info popups anchored to the roaming and app-analysis icons, and switch the name
 * label into edit mode. Any mode outside 0 through 5 dismisses the confirm dialog.
 */
package app.ssid;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.pelvato.R;

import app.dashboard.handlers.InfoDialog;

import my.util.EzmUtils;

public final class SsidOptionClickListener implements View.OnClickListener {

    public final int mode;
    public final WirelessSsidFragment fragment;

    public SsidOptionClickListener(WirelessSsidFragment fragment, int mode) {
        this.mode     = mode;
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        switch (mode) {
            case 0: {
                fragment.editLabel.callOnClick();
                fragment.invalidDialog.dialog.dismiss();
                return;
            }
            case 1: {
                // The values and label arrays are index-aligned, so position 0 pairs the current
                // mode with the Off label. The current mode is "all_clients" when it is null.
                String set = (fragment.ssidDetails.ieee_802_11w.mode != null) ? fragment.ssidDetails.ieee_802_11w.mode : "all_clients";
                String[] values = {set, "all_clients", "11w_client_only"};
                String[] whenWILLBEUPDATE = new String[]{fragment.requireContext().getString(R.string.Off), fragment.requireContext().getString(R.string.All_clients), fragment.requireContext().getString(R.string.Allow_11w_client_only)};
                new MonthPickerDialog(v.getContext(), new MultiActionListener(fragment, values, whenWILLBEUPDATE, 0), whenWILLBEUPDATE).show(fragment.securityClientText.getText().toString());
                return;
            }
            case 2: {
                int[] location = new int[2];
                fragment.roamingIcon.getLocationInWindow(location);
                // The anchor is the roaming icon's right edge plus 8dp, at its vertical centre.
                // Example: icon x=100 and width 48, with 8dp being 24px at 3x density, gives
                // x=172.
                location[0] = location[0] + fragment.roamingIcon.getWidth() + EzmUtils.convertDPtoPixel(fragment.requireContext(), 8.0F);
                location[1] = (int) (location[1] + (fragment.roamingIcon.getHeight() / (float) 2));
                new InfoDialog(v.getContext(), fragment.requireContext().getString(R.string.Fast_Roaming))
                        .showAt(location);
                return;
            }
            case 3: {
                int[] loc = new int[2];
                fragment.appAnalysisIcon.getLocationInWindow(loc);
                // The anchor here is the horizontal centre and bottom edge of the app-analysis
                // icon, using measured sizes. The float half-width is truncated back to int.
                loc[0] = (int) (loc[0] + (fragment.appAnalysisIcon.getMeasuredWidth() / (float) 2));
                loc[1] = loc[1] + fragment.appAnalysisIcon.getMeasuredHeight();
                new InfoDialog(v.getContext(), fragment.requireContext().getString(
                        R.string.AppAnalysisInfo), 2, true)
                        .showAt(loc);
                return;
            }
            case 4: {
                // Marks the edits unsaved, focuses nameInput, then swaps the name label for the edit
                // layout.
                fragment.listener.setUnsavedEdits(true);
                fragment.focusInput(fragment.nameInput);
                fragment.nameLayout.setVisibility(View.INVISIBLE);
                fragment.editNameLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 5: {
                // Opens security and dismisses the warning, then resets before the unsaved-edits
                // flag is cleared.
                fragment.openSecurity();
                fragment.warningDialog.dialog.dismiss();
                fragment.reset();
                fragment.listener.setUnsavedEdits(false);
                return;
            }
            default:
                // Reached for every mode not listed above, including negative values.
                fragment.confirmDialog.dialog.dismiss();
        }
    }

}
