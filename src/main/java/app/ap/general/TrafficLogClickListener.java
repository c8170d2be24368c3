/*
 * Click handler whose kind picks the action. Kind 0 shows the traffic log info tooltip under its
 * icon. Kind 1 opens an interval picker bound to intervalText. Any other kind opens the VLAN
 * picker for vlan3Text.
 */
package app.ap.general;

import general.NetworkSettingsFragment;

import android.view.View;

import app.dashboard.handlers.InfoDialog;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;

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
          int[] location = new int[2];
          host.trafficLogIcon.getLocationInWindow(location);
          // Centres the anchor horizontally. With x = 100 and width 45, 100 + 22.5 truncates to
          // 122.
          location[0] =
              (int)
                  ((float) location[0] + host.trafficLogIcon.getMeasuredWidth() / 2f);
          // Moves the anchor to the icon's bottom edge, so the tooltip appears below it.
          location[1] = location[1] + host.trafficLogIcon.getMeasuredHeight();
          InfoDialog dialog =
              new InfoDialog(
                  host.requireContext(),
                  host.requireContext().getString(R.string.NetworkTrafficLogMessage),
                  2,
                  true);
          dialog.showAt(location);
          break;
        }
      case 1:
        {
          String[] options = {"30", "60", "75", "100", "150"};
          // OptionSelectedListener kind 1 writes the choice to intervalText and dismisses this
          // picker once a value is picked.
          host.vlanPicker =
              new MonthPickerDialog(
                  host.requireContext(),
                  new OptionSelectedListener(host, options, 1),
                  options);
          // The current interval text is passed so the picker can start at that value.
          host.vlanPicker.show(host.intervalText.getText().toString());
          break;
        }
      default:
        {
          host.showVlanPicker(host.vlan3Text);
          break;
        }
    }
  }
}
