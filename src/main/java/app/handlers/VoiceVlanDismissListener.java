/*
 * Runs when the voice VLAN chooser is dismissed. If vlanIdText no longer holds one of the
 * activity's vlanLabels, action 1 of VoiceVlanRunnable is posted to run 100 ms later on the
 * current thread's looper. When the text still matches a label, nothing is done.
 */
package app.handlers;

import android.content.DialogInterface;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;

public final class VoiceVlanDismissListener implements DialogInterface.OnDismissListener {
    public final VoiceVlanSettingActivity activity;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // The text is compared with exact string equality.
        if (!activity.vlanLabels.contains(activity.vlanIdText.getText().toString())) {
            new Handler().postDelayed(new VoiceVlanRunnable(activity, 1), 100L);
        }
    }

    public VoiceVlanDismissListener(VoiceVlanSettingActivity voiceVlanSettingActivity) {
        this.activity = voiceVlanSettingActivity;
    }
}
