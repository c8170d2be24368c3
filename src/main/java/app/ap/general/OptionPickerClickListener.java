package app.ap.general;

import general.NetworkSettingsFragment;

import android.os.Handler;
import android.view.View;

import app.ui.dispatch2.BackupListChoiceListener;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

/**
 * Shared click handler whose kind picks the action: 0 opens the VLAN mode picker for
 * vlan3Text, any other value dismisses the alert and then focuses the syslog port.
 */
public final class OptionPickerClickListener implements View.OnClickListener {
  public final NetworkSettingsFragment host;
  public final int kind;

  public OptionPickerClickListener(NetworkSettingsFragment host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        {
          String[] options = {"Disable", "Access", "Trunk"};
          host.vlanPicker =
              new MonthPickerDialog(
                  host.requireContext(), new BackupListChoiceListener(host, options, 1), options);
          // The mode currently shown is passed to show, alongside the same options array the
          // listener indexes into.
          host.vlanPicker.show(host.vlan3Text.getText().toString());
          break;
        }
      default:
        {
          host.alertDialog.dialog.dismiss();
          // The 100 ms delay runs ReloadRunnable kind 1, which shows the keyboard on
          // syslogServerPort, after the dialog is dismissed.
          new Handler().postDelayed(new ReloadRunnable(host, 1), 100L);
          break;
        }
    }
  }
}
