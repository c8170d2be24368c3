/*
 * Deferred action on a VoiceVlanSettingActivity chosen by kind: kind 0 triggers the VLAN ID row's
 * click handler through callOnClick, and any other kind turns the voice VLAN switch off.
 */
package app.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;

public final class VoiceVlanRunnable
        implements Runnable {
    public final int kind;
    public final VoiceVlanSettingActivity activity;

    public VoiceVlanRunnable(VoiceVlanSettingActivity voiceVlanSettingActivity, int kind) {
        this.kind = kind;
        this.activity = voiceVlanSettingActivity;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // A setChecked made by code still fires any checked-change listener attached to
                // the switch.
                this.activity.voiceVlanSwitch.setChecked(false);
                break;
            }
            case 0: {
                this.activity.vlanIdLayout.callOnClick();
            }
        }
    }
}
