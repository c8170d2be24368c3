/*
 * Runnable for the network switch screen: action 0 simulates a click on the voice VLAN ID icon,
 * and any other action hides the apply bar and reloads the switch settings.
 */
package ui.networkswitch;

import android.view.View;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;

public final class ClickOrRefreshRunnable implements Runnable {
    public final int action;
    public final NetworkSwitchSettingActivity activity;

    public ClickOrRefreshRunnable(NetworkSwitchSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.voiceVlanIdIcon.callOnClick();
                break;
            default:
                // Pick listeners show applyLayout when a value changes, so hiding it before the
                // reload clears that pending-change state.
                activity.applyLayout.setVisibility(View.GONE);
                activity.loadSwitchSetting();
                break;
        }
    }
}
