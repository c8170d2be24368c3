/*
 * Click handler whose kind selects the action. Kind 0 toggles the advanced panel. Kind 1 opens the
 * VLAN picker for vlanId12Text. Any other kind dismisses the alert, then focuses the presence
 * location field 100 ms later.
 */
package app.ap.general;

import general.NetworkSettingsFragment;

import android.os.Handler;
import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
  public final NetworkSettingsFragment host;
  public final int kind;

  public ToggleClickListener(NetworkSettingsFragment host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        {
          if (host.advancedPanel.getVisibility() == View.VISIBLE) {
            // Collapsing hides the keyboard first, so a focused field inside the panel doesn't
            // keep it open.
            host.hideKeyboard();
            host.advancedPanel.setVisibility(View.GONE);
            host.advancedIcon.setRotation(90.0f);
            break;
          }
          host.advancedPanel.setVisibility(View.VISIBLE);
          host.advancedIcon.setRotation(-90.0f);
          // The 200 ms delay gives the newly visible panel time to lay out, so DelayedRunnable
          // kind 0 scrolls by the grown content height.
          new Handler().postDelayed(new DelayedRunnable(host, 0), 200L);
          break;
        }
      case 1:
        {
          host.showVlanPicker(host.vlanId12Text);
          break;
        }
      default:
        {
          host.alertDialog.dialog.dismiss();
          // Focus moves only after the dismissed alert has had 100 ms to go away.
          new Handler().postDelayed(new FocusRunnable(host, 1), 100L);
          break;
        }
    }
  }
}
