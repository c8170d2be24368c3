package app.ap.general;

import general.NetworkSettingsFragment;

import android.os.Handler;
import android.view.View;

import app.dashboard.handlers.InfoDialog;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;

/**
 * kind 0 opens the mode picker for vlan12Text, 1 shows the presence reporting tooltip, and any
 * other value dismisses the alert and then shows the keyboard on the syslog address.
 */
public final class TooltipClickListener implements View.OnClickListener {
  public final NetworkSettingsFragment host;
  public final int kind;

  /**
   * kind is fixed at construction; each listener instance performs one action only.
   */
  public TooltipClickListener(NetworkSettingsFragment host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        {
          String[] options = {"Disable", "Access", "Trunk"};
          // The shared vlanPicker field is overwritten each time, so later dismissals target this
          // picker.
          host.vlanPicker =
              new MonthPickerDialog(
                  host.requireContext(),
                  new OptionSelectedListener(host, options, 0),
                  options);
          // Passes the field's current text so the picker can start at that option.
          host.vlanPicker.show(host.vlan12Text.getText().toString());
          break;
        }
      case 1:
        {
          // The tooltip anchor is the icon's bottom centre in window coordinates. An icon at (100,
          // 400) sized 48×48 gives x = 100 + 24 = 124 and y = 400 + 48 = 448.
          int[] location = new int[2];
          host.reportingIcon.getLocationInWindow(location);
          // Half the width is taken as a float, then truncated back to int.
          location[0] = (int) ((float) location[0] + host.reportingIcon.getMeasuredWidth() / 2f);
          location[1] = location[1] + host.reportingIcon.getMeasuredHeight();
          InfoDialog dialog =
              new InfoDialog(
                  host.requireContext(),
                  host.requireContext().getString(R.string.NetworkPresenceReportingInfo),
                  2,
                  true);
          dialog.showAt(location);
          break;
        }
      default:
        {
          host.alertDialog.dialog.dismiss();
          // The keyboard is requested 100 ms after the dismissal, not within the same click.
          new Handler().postDelayed(new DelayedRunnable(host, 1), 100L);
          break;
        }
    }
  }
}
