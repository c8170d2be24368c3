/*
 * Applies a choice from the host's option picker, with kind choosing the target. Kind 0 writes the
 * chosen option into vlan12Text, reloads the listener and refreshes enabled states. Any other kind
 * writes it into intervalText, reloads, and dismisses the picker held in host.vlanPicker.
 */
package app.ap.general;

import general.NetworkSettingsFragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

public final class OptionSelectedListener implements MonthPickerDialog.OnMonthSelectedListener {
  public final NetworkSettingsFragment host;
  public final String[] options;
  public final int kind;

  public OptionSelectedListener(NetworkSettingsFragment host, String[] options, int kind) {
    this.kind = kind;
    this.host = host;
    this.options = options;
  }

  @Override
  public final void onRegionSelected(int i) {
    switch (kind) {
      case 0:
        {
          String[] options = this.options;
          // i indexes the array the picker was built with. For example, i = 2 with
          // {"Disable","Access","Trunk"} sets "Trunk".
          host.vlan12Text.setText(options[i]);
          host.listener.reload();
          host.refreshEnabledStates();
          break;
        }
      default:
        {
          String[] options = this.options;
          host.intervalText.setText(options[i]);
          host.listener.reload();
          // Dismisses whichever picker was last stored in vlanPicker; kind 0 leaves dismissal to
          // the picker.
          host.vlanPicker.dialog.dismiss();
          break;
        }
    }
  }
}
