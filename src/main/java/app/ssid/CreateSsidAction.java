/*
 * Runnable that runs one UI step on the create-SSID activity, chosen by the number given at
 * construction. 0 focuses the name input with the keyboard, 1 finishes the activity and 2 scrolls
 * the captive switch into view. Any other number focuses the password input.
 */
package app.ssid;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

public final class CreateSsidAction implements Runnable {
    public final int action;
    public final CreateSSIDActivity activity;

    public CreateSsidAction(final CreateSSIDActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.focusAndShowKeyboard(activity.ssidNameInput);
                break;

            case 1:
                activity.finish();
                break;

            case 2:
                final int[] location2 = new int[2];
                activity.captiveSwitch.getLocationOnScreen(location2);
                // The scroll is the switch's on-screen y minus 400, so a switch at y 1200 scrolls
                // by 800 and ends near 400 px from the screen top, if the view can scroll that
                // far.
                activity.scrollView.smoothScrollBy(0, location2[1] - 400);
                break;

            default:
                activity.focusAndShowKeyboard(activity.passwordInput);
                break;
        }
    }
}
