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
          NetworkSettingsFragment fragment = this.host;
          // The trimmed message is merged into blockedHtml, which keeps the result for the next
          // run.
          fragment.blockedHtml = fragment.injectBlockText(
                      fragment.blockedHtml,
                      fragment.blockMessage.getEditableText().toString().trim());
          // The HTML is loaded base64-encoded and declared as UTF-8.
          fragment.blockPreview.loadData(
              fragment.encodeBase64(fragment.blockedHtml), "text/html; charset=utf-8", "base64");
          fragment.scrollView.postInvalidateOnAnimation();
          break;
        }
      default:
        {
          // Any kind other than 0 shows the keyboard on syslogServerPort.
          NetworkSettingsFragment fragment = this.host;
          fragment.showKeyboard(fragment.syslogServerPort);
          break;
        }
    }
  }
}
