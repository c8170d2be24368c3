/*
 * Deferred UI step chosen by kind. Kind 0 turns the traffic log switch off. Any other kind moves
 * focus to the presence location field.
 */
package app.ap.general;

import general.NetworkSettingsFragment;

public final class FocusRunnable implements Runnable {
  public final NetworkSettingsFragment host;
  public final int kind;

  public FocusRunnable(NetworkSettingsFragment host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        host.trafficLogSwitch.setChecked(false);
        return;
      default:
        host.presenceLocation.requestFocus();
        return;
    }
  }
}
