/*
 * Click handler for the SSID creation screen selected by an action code. Code 0 collapses or
 * expands the common settings table, code 1 shows the captive portal info popup, code 2 merges the
 * split rates back into one field, code 3 dismisses the current dialog, and any other code scrolls
 * to the top, dismisses the dialog and schedules a follow-up action. Deferred work goes through a
 * Handler bound to the current thread's looper.
 */
package app.ssid;

import android.os.Handler;
import android.view.View;

import app.dashboard.handlers.InfoDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.pelvato.R;

public final class CreateSsidToggleClick implements View.OnClickListener {
    public final CreateSSIDActivity activity;
    public final int action;

    public CreateSsidToggleClick(CreateSSIDActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                activity.hideKeyboard();
                // The table's current visibility decides the direction; the icon turns to 90
                // degrees when collapsed and -90 when expanded.
                if (activity.commonTableLayout.getVisibility() == View.VISIBLE) {
                    activity.commonTableLayout.setVisibility(View.GONE);
                    activity.commonIcon.setRotation(90);
                } else {
                    activity.commonTableLayout.setVisibility(View.VISIBLE);
                    activity.commonIcon.setRotation(-90);
                    // The delayed action with code 2 is posted only on expand and runs 200 ms
                    // later, after the table is already visible.
                    new Handler().postDelayed(new CreateSsidDelayedAction(activity, 2), 200);
                }
                break;
            }
            case 1: {
                activity.hideKeyboard();
                int[] location = new int[2];

                activity.captiveIcon.getLocationInWindow(location);

                // The popup is anchored at the icon's bottom center in window coordinates; the
                // float sum is truncated back to int.
                location[0] += activity.captiveIcon.getMeasuredWidth() / 2f;
                location[1] += activity.captiveIcon.getMeasuredHeight();

                new InfoDialog(v.getContext(), activity.getString(R.string.ClickThroughCaptivePortalInfo), 2, true).showAt(location);
                break;
            }
            // Switches back to one rate field, filled with maxTrafficLimit applied to the two dual
            // values.
            case 2: {
                activity.hideKeyboard();

                activity.ssidAdvancedLayout.setVisibility(View.GONE);
                activity.ssidCommonLayout.setVisibility(View.VISIBLE);

                String val1 = activity.ssidDownloadInput.getEditableText().toString();
                String val2 = activity.ssidUploadInput.getEditableText().toString();
                String kbps = String.valueOf(activity.maxTrafficLimit(val1, val2));

                activity.ssidCommonInput.setText(kbps);
                break;
            }
            case 3: {
                activity.currentDialog.dialog.dismiss();
                break;
            }
            default: {
                // Scrolls to the top and dismisses the dialog first; the action with code 3 then
                // runs 250 ms later.
                activity.scrollView.smoothScrollTo(0, 0);
                activity.currentDialog.dialog.dismiss();
                new Handler().postDelayed(new CreateSsidAction(activity, 3), 250);
                break;
            }
        }

    }
}
