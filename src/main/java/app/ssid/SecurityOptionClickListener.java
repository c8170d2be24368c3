/*
 * Handles two clicks on the security activity by action code. Code 0 opens a security-type dialog
 * seeded with the current type, the WPA passphrase and the 6G support flag, and reports back to
 * the activity through a listener. Any other code shows the mixed WPA2/WPA3 info dialog beneath
 * the regular radio button.
 */
package app.ssid;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivityListener;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityTypeDialog;
import com.melberel.pelvato.R;

import app.dashboard.handlers.InfoDialog;

public final class SecurityOptionClickListener implements View.OnClickListener {

  public final int action;
  public final SecurityActivity activity;

  public SecurityOptionClickListener(SecurityActivity activity, int priorityLevel) {
    this.action = priorityLevel;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        new SecurityTypeDialog(activity, activity.securityType, activity.ssidDetails.security.wpa.passphrase, activity.support6G, new SecurityActivityListener(activity)).dialog.show();
        break;
      default:
        int[] location = new int[2];
        activity.regularRadio.getLocationInWindow(location);
        // The anchor x is the radio's window x plus half its measured width, and y is its window y
        // plus its height, which places the dialog at the button's bottom centre.
        location[0] = (int) (activity.regularRadio.getMeasuredWidth() / 2f + location[0]);
        location[1] += activity.regularRadio.getMeasuredHeight();
        String message = activity.getString(R.string.WPA2WPA3PersonalMixedSecurityInfo);
        InfoDialog infoDialog = new InfoDialog(activity, message, 2, true);
        infoDialog.showAt(location);
        break;
    }
  }
}
