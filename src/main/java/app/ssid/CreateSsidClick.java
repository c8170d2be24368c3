/*
 * Click handler for the SSID creation screen whose behavior is chosen by the action code fixed at
 * construction. Code 0 switches rate entry from the single common field to separate download and
 * upload fields, code 1 shows an info popup under the traffic icon, and any other code dismisses
 * the activity's current dialog.
 */
package app.ssid;

import android.view.View;

import app.dashboard.handlers.InfoDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.pelvato.R;

public final class CreateSsidClick implements View.OnClickListener {
    public final CreateSSIDActivity activity;
    public final int action;

    public CreateSsidClick(CreateSSIDActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                activity.hideKeyboard();
                activity.ssidCommonLayout.setVisibility(View.GONE);
                activity.ssidAdvancedLayout.setVisibility(View.VISIBLE);
                String val1 = activity.ssidCommonInput.getEditableText().toString();
                // An empty common rate becomes "0", so both split fields start at 0 rather than
                // blank; "512" fills both with 512.
                if (val1.isEmpty()) val1 = "0";
                activity.ssidDownloadInput.setText(val1);
                activity.ssidUploadInput.setText(val1);
                break;
            }
            case 1: {
                activity.hideKeyboard();
                int[] location = new int[2];

                activity.trafficIcon.getLocationInWindow(location);

                // Anchors the popup at the icon's bottom center; the float sum is cast back to
                // int, so x 100 and width 41 give 120.
                location[0] += activity.trafficIcon.getMeasuredWidth() / 2f;
                location[1] += activity.trafficIcon.getMeasuredHeight();

                new InfoDialog(v.getContext(), activity.getString(R.string.TrafficShapingEnableInfo), 2, true).showAt(location);
                break;
            }
            default: {
                activity.currentDialog.dialog.dismiss();
                break;
            }

        }
    }
}
