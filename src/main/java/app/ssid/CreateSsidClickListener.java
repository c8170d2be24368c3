/*
 * Routes clicks on the SSID creation screen to one of several actions, picked by the integer code
 * given when the listener is built, so one class can serve many views. Codes 0 and 1 close the
 * activity or open its image picker, 2 and 3 show an info bubble under an icon, 4 switches the
 * client limit section to its advanced form, and 5 and 6 scroll the page. Each action reads or
 * changes views that the activity holds as fields, so those fields must be set before any click
 * arrives.
 */
package app.ssid;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.pelvato.R;

import app.dashboard.handlers.InfoDialog;

/**
 * Both fields are fixed at construction. A code outside 0 to 6 falls to the default branch, which
 * only closes the current dialog.
 */
public final class CreateSsidClickListener implements View.OnClickListener {
    public final int action;
    public final CreateSSIDActivity activity;

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                activity.imagePicker.show();
                break;
            case 2:
                activity.hideKeyboard();
                // The anchor is the bottom centre of the icon in window coordinates. For example,
                // an icon at x=100, y=200 that is 40 wide and 30 high gives (120, 230).
                int[] guestLocation = new int[2];
                activity.guestIcon.getLocationInWindow(guestLocation);
                guestLocation[0] = (int)(activity.guestIcon.getMeasuredWidth() / 2.0F + (float)guestLocation[0]);
                guestLocation[1] = activity.guestIcon.getMeasuredHeight() + guestLocation[1];
                (new InfoDialog(view.getContext(), activity.getString(R.string.GuestNetworkInfo), 2, true)).showAt(guestLocation);
                break;
            case 3:
                activity.hideKeyboard();
                int[] facebookLocation = new int[2];
                activity.facebookIcon.getLocationInWindow(facebookLocation);
                facebookLocation[0] = (int)(activity.facebookIcon.getMeasuredWidth() / 2.0F + (float)facebookLocation[0]);
                facebookLocation[1] = activity.facebookIcon.getMeasuredHeight() + facebookLocation[1];
                (new InfoDialog(view.getContext(), activity.getString(R.string.FacebookWiFiInfo), 2, true)).showAt(facebookLocation);
                break;
            case 4:
                activity.hideKeyboard();
                // The common input's text is copied into both the download and upload inputs, and
                // an empty input becomes "0", so neither advanced field is left blank.
                activity.clientCommonLayout.setVisibility(View.GONE);
                activity.clientAdvancedLayout.setVisibility(View.VISIBLE);
                String value = activity.clientCommonInput.getEditableText().toString();
                if (value.isEmpty()) {
                    value = "0";
                }

                activity.clientDownloadInput.setText(value);
                activity.clientUploadInput.setText(value);
                break;
            case 5:
                CreateSSIDActivity scrollActivity = this.activity;
                scrollActivity.scrollView.smoothScrollTo(0, 0);
                // Every action from 5 upward ends by closing the current dialog.
                scrollActivity.currentDialog.dialog.dismiss();
                break;
            case 6:
                scrollActivity = this.activity;
                int[] sectionLocation = new int[2];
                // Screen coordinates are used here. If the section is at y=900, the page scrolls
                // by 550, which leaves the section about 350 px from the top of the screen.
                scrollActivity.splashSettingLayout.getLocationOnScreen(sectionLocation);
                scrollActivity.scrollView.smoothScrollBy(0, sectionLocation[1] - 350);
                scrollActivity.currentDialog.dialog.dismiss();
                break;
            default:
                this.activity.currentDialog.dialog.dismiss();
        }

    }

    public CreateSsidClickListener(CreateSSIDActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
