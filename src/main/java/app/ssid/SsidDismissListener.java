/*
 * Runs when a dialog is dismissed, and mode decides how the target is cast: mode 0 treats it as
 * ImagePickerDialog and any other value as VoiceVlanSettingActivity. For the picker, a dismissal
 * that has not set its dismissed flag is reported to its listener as a cancel. For the voice VLAN
 * screen, an unknown typed id schedules VoiceVlanRunnable mode 1 after 100 ms.
 */
package app.ssid;

import android.content.DialogInterface;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.ImagePickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import app.handlers.VoiceVlanRunnable;

public final class SsidDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0: {
                ImagePickerDialog dialog = (ImagePickerDialog)this.target;
                // While dismissed is still false, the picker closed without being marked, so the
                // listener is told it was cancelled.
                if (!dialog.dismissed) {
                    dialog.listener.onCancelled();
                }
                return;
            }
            default: {
                VoiceVlanSettingActivity activity = (VoiceVlanSettingActivity)this.target;
                // If the typed VLAN id is not one of the known labels, the voice VLAN switch is turned
                // off 100 ms later.
                if (!activity.vlanLabels.contains(activity.vlanIdText.getText().toString())) {
                    (new Handler()).postDelayed(new VoiceVlanRunnable((VoiceVlanSettingActivity)this.target, 1), 100L);
                }
                return;
            }
        }
    }

    // selects which dismiss handler runs
    public final int mode;
    /**
     * The target is held as Object so that one class serves both cases; the constructor's mode
     * must match the object's type, or the cast fails.
     */
    public final Object target;

    public SsidDismissListener(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }
}
