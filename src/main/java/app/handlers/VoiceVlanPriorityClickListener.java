/*
 * Handles two clicks on the voice VLAN settings screen, chosen by actionId. Id 0 finishes the
 * activity with result true. Any other id opens a picker of the eight voice VLAN QoS priority
 * labels, stores it in the activity's ssidDetailRef and preselects the priority qosText now shows.
 */
package app.handlers;

import android.view.View;

import com.lorsara.util.pelvato.model.SwitchSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;

import java.util.Objects;

import app.ssid.OptionPickerCallback;

public final class VoiceVlanPriorityClickListener implements View.OnClickListener {
    public final int actionId;
    public final VoiceVlanSettingActivity activity;

    public VoiceVlanPriorityClickListener(VoiceVlanSettingActivity voiceVlanSettingActivity, int i) {
        this.actionId = i;
        this.activity = voiceVlanSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                activity.finishWithResult(true);
                return;
            default:
                Objects.requireNonNull(activity);
                // Array index i holds the constant for priority i, so priority 0 is first and
                // priority 7 is last.
                String[] priorities = {SwitchSetting.VoiceVLAN.QOS_PRIORITY_0_BK, SwitchSetting.VoiceVLAN.QOS_PRIORITY_1_BE, SwitchSetting.VoiceVLAN.QOS_PRIORITY_2_EE, SwitchSetting.VoiceVLAN.QOS_PRIORITY_3_CA, SwitchSetting.VoiceVLAN.QOS_PRIORITY_4_VI, SwitchSetting.VoiceVLAN.QOS_PRIORITY_5_VO, SwitchSetting.VoiceVLAN.QOS_PRIORITY_6_IC, SwitchSetting.VoiceVLAN.QOS_PRIORITY_7_NC};
                // The same array is given to the callback and to the picker, so a picked index
                // maps back to the same label.
                activity.ssidDetailRef = new MonthPickerDialog(activity, new OptionPickerCallback(activity, priorities, 7), priorities);
                // The label now in qosText is preselected in the picker.
                activity.ssidDetailRef.show(activity.qosText.getText().toString());
                return;
        }
    }
}
