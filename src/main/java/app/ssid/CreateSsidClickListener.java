package app.ssid;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.pelvato.R;

import app.dashboard.handlers.InfoDialog;

/**
 * One class serves several controls, and action selects the behaviour. Any value outside 0–6 only
 * dismisses the jump menu.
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
                CreateSSIDActivity dropdownActivity = this.activity;
                dropdownActivity.imagePicker.show();
                break;
            case 2:
                CreateSSIDActivity guestActivity = this.activity;
                guestActivity.hideKeyboard();
                int[] guestLocation = new int[2];
                guestActivity.guestIcon.getLocationInWindow(guestLocation);
                // The dialog is anchored at the horizontal centre of the icon's bottom edge, in
                // window coordinates, e.g. x = 100 and width 40 gives 120.
                guestLocation[0] = (int)(guestActivity.guestIcon.getMeasuredWidth() / 2.0F + (float)guestLocation[0]);
                guestLocation[1] = guestActivity.guestIcon.getMeasuredHeight() + guestLocation[1];
                (new InfoDialog(view.getContext(), guestActivity.getString(R.string.GuestNetworkInfo), 2, true)).showAt(guestLocation);
                break;
            case 3:
                CreateSSIDActivity facebookActivity = this.activity;
                facebookActivity.hideKeyboard();
                int[] facebookLocation = new int[2];
                facebookActivity.facebookIcon.getLocationInWindow(facebookLocation);
                facebookLocation[0] = (int)(facebookActivity.facebookIcon.getMeasuredWidth() / 2.0F + (float)facebookLocation[0]);
                facebookLocation[1] = facebookActivity.facebookIcon.getMeasuredHeight() + facebookLocation[1];
                (new InfoDialog(view.getContext(), facebookActivity.getString(R.string.FacebookWiFiInfo), 2, true)).showAt(facebookLocation);
                break;
            case 4:
                CreateSSIDActivity editActivity = this.activity;
                editActivity.hideKeyboard();
                // The value 8 is View.GONE.
                editActivity.clientCommonLayout.setVisibility(8);
                editActivity.clientAdvancedLayout.setVisibility(View.VISIBLE);
                String value = editActivity.clientCommonInput.getEditableText().toString();
                // Empty input is shown as "0" in both the label and the preview.
                if (value.isEmpty()) {
                    value = "0";
                }

                editActivity.clientDownloadInput.setText(value);
                editActivity.clientUploadInput.setText(value);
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
                scrollActivity.splashSettingLayout.getLocationOnScreen(sectionLocation);
                // The target is the anchor's on-screen y minus 350 pixels, e.g. y = 900 gives 550.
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
