/*
 * Routes clicks on the captive-portal fragment by an action code fixed at construction. Code 0
 * starts Facebook pairing with the portal's auth URL, code 1 copies a front-desk URL to the
 * clipboard, and any other code unpairs the SSID and dismisses the fragment's info dialog.
 */
package app.ssid;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;

import my.util.EzmConfigs;

public final class PortalClickListener implements View.OnClickListener {

  public final int action;
  public final CaptivePortalFragment fragment;

  public PortalClickListener(CaptivePortalFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        fragment.listener.onFacebookPairing(fragment.ssidDetails.captive_portal.facebookWifiAuthUrl);
        break;
      case 1:
        // Copy the front-desk portal URL to the clipboard
        try {
          // For example, network n1 and SSID s2 give the cloud URL followed by
          // "/frontdesk?networkid=n1&ssidid=s2". Any failure here, such as requireContext on a
          // detached fragment, is caught and only printed.
          String frontDeskUrl = EzmConfigs.getCloudUrl() + "/frontdesk?networkid=" + fragment.networkId + "&ssidid=" + fragment.ssidDetails.id;
          ((ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE))
            .setPrimaryClip(ClipData.newPlainText("Front-dest portal URL", frontDeskUrl));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        fragment.listener.onFacebookUnpaired(fragment.ssidDetails.id);
        fragment.infoDialog.dialog.dismiss();
        break;
    }
  }
}
