package app.ap.general;

import general.NetworkSettingsFragment;

import android.view.View;

import app.dashboard.handlers.InfoDialog;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;

/**
 * kind 0 shows the traffic log tooltip, 1 opens the interval picker, and any other value opens the
 * VLAN picker for vlan3Text.
 */
public final class TrafficLogClickListener implements View.OnClickListener {
  public final NetworkSettingsFragment host;
  public final int kind;

  public TrafficLogClickListener(NetworkSettingsFragment host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        {
          NetworkSettingsFragment fragment = this.host;
          int[] location = new int[2];
          fragment.trafficLogIcon.getLocationInWindow(location);
          // The centre is truncated to an int: left 101, width 25 gives 113.5, stored as 113.
          location[0] =
              (int)
                  ((float) location[0] + fragment.trafficLogIcon.getMeasuredWidth() / 2f);
          location[1] = location[1] + fragment.trafficLogIcon.getMeasuredHeight();
          InfoDialog dialog =
              new InfoDialog(
                  fragment.requireContext(),
                  fragment.requireContext().getString(R.string.NetworkTrafficLogMessage),
                  2,
                  true);
          dialog.showAt(location);
          break;
        }
      case 1:
        {
          NetworkSettingsFragment fragment = this.host;
          // These fixed strings are written as-is into intervalText when one is picked.
          String[] options = {"30", "60", "75", "100", "150"};
          fragment.vlanPicker =
              new MonthPickerDialog(
                  fragment.requireContext(),
                  new OptionSelectedListener(fragment, options, 1),
                  options);
          fragment.vlanPicker.show(fragment.intervalText.getText().toString());
          break;
        }
      default:
        {
          NetworkSettingsFragment fragment = this.host;
          fragment.showVlanPicker(fragment.vlan3Text);
          break;
        }
    }
  }
}
