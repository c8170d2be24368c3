/*
 * Runnable that applies one deferred change to the create-SSID activity, chosen by the number
 * given at construction. 0 unchecks the facebook switch, 1 unchecks the captive switch and 2
 * scrolls the common table layout into view. Any other number sets a 16 dp top padding on the
 * content layout.
 */
package app.ssid;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

import my.util.EzmUtils;

public final class CreateSsidDelayedAction implements Runnable {
    public final int action;
    public final CreateSSIDActivity activity;

    public CreateSsidDelayedAction(final CreateSSIDActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                this.activity.facebookSwitch.setChecked(false);
                break;

            case 1:
                this.activity.captiveSwitch.setChecked(false);
                break;

            case 2:
                final int[] location = new int[2];
                activity.commonTableLayout.getLocationOnScreen(location);
                // A layout at on-screen y 900 scrolls by 350, leaving it about 550 px below the
                // screen top.
                activity.scrollView.smoothScrollBy(0, location[1] - 550);
                break;

            default:
                // The 16 dp is converted to pixels for this device; left, right and bottom padding
                // are set to 0, replacing whatever they held.
                activity.contentLayout.setPadding(0, EzmUtils.convertDPtoPixel(activity, 16.0f), 0, 0);
                break;
        }
    }
}
