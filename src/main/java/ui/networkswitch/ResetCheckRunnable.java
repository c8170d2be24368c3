/*
 * Runnable that unchecks voiceVlanSwitch on the switch settings screen; the action 0 branch and
 * the default branch do the same thing. The dismiss listeners post it with a 100 ms delay.
 */
package ui.networkswitch;

import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;

public final class ResetCheckRunnable implements Runnable {
    public final int action;
    public final NetworkSwitchSettingActivity activity;

    public ResetCheckRunnable(NetworkSwitchSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.voiceVlanSwitch.setChecked(false);
                break;
            default:
                this.activity.voiceVlanSwitch.setChecked(false);
                break;
        }
    }
}
