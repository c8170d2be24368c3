package app.handlers;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;

import java.util.Objects;

import app.ssid.OptionPickerCallback;

public final class VoiceVlanPriorityClickListener implements View.OnClickListener {
    public final int actionId;
    public final VoiceVlanSettingActivity activity;

    /**
     * actionId 0 finishes with result true, and any other value opens the priority picker.
     */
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
                // There are eight entries for priorities 0 to 7, and each label starts with its
                // own index, so the picked index equals the priority.
                String[] priorities = {"0 (BK)", "1 (BE)", "2 (EE)", "3 (CA)", "4 (VI)", "5 (VO)", "6 (IC)", "7 (NC)"};
                activity.ssidDetailRef = new MonthPickerDialog(activity, new OptionPickerCallback(activity, priorities, 7), priorities);
                // The preselection only matches when qosText holds one of these exact labels.
                activity.ssidDetailRef.show(activity.qosText.getText().toString());
                return;
        }
    }
}
