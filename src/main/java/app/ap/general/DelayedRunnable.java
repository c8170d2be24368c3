/*
 * Deferred UI step whose kind picks the action. Kind 0 scrolls the host scroll view down by
 * contentLayout's height. Any other kind opens the keyboard on the syslog server address.
 */
package app.ap.general;

import general.NetworkSettingsFragment;

public final class DelayedRunnable implements Runnable {
  public final NetworkSettingsFragment host;
  public final int kind;

  public DelayedRunnable(NetworkSettingsFragment host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          // Uses the layout's current height, so it should run after layout.
          host.scrollView.smoothScrollTo(0, host.contentLayout.getHeight());
          break;
        }
      default:
        {
          host.showKeyboard(host.syslogServerAddress);
          break;
        }
    }
  }
}
