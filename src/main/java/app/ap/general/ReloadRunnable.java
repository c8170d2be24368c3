/*
 * Deferred UI step chosen by kind. Kind 0 injects the trimmed block message into blockedHtml and
 * stores the result back. It then loads that HTML into blockPreview as base64 UTF-8 and
 * invalidates the scroll view. Any other kind opens the keyboard on the syslog server port.
 */
package app.ap.general;

import general.NetworkSettingsFragment;

public final class ReloadRunnable implements Runnable {
  public final NetworkSettingsFragment host;
  public final int kind;

  public ReloadRunnable(NetworkSettingsFragment host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          host.blockedHtml = host.injectBlockText(
                      host.blockedHtml,
                      host.blockMessage.getEditableText().toString().trim());
          // The HTML is passed base64-encoded, with "base64" as the encoding argument, so
          // characters such as '#' or '%' in the text reach the page as written.
          host.blockPreview.loadData(
              host.encodeBase64(host.blockedHtml), "text/html; charset=utf-8", "base64");
          host.scrollView.postInvalidateOnAnimation();
          break;
        }
      default:
        {
          host.showKeyboard(host.syslogServerPort);
          break;
        }
    }
  }
}
