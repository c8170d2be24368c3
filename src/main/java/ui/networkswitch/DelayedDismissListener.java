/*
 * When a dialog closes, checks whether the voice VLAN ID text matches an entry in ouiList; if not,
 * it posts a ResetCheckRunnable that unchecks the voice VLAN switch 100 ms later.
 */
package ui.networkswitch;

import android.content.DialogInterface;
import android.os.Handler;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;

public final class DelayedDismissListener implements DialogInterface.OnDismissListener {
    public final NetworkSwitchSettingActivity activity;

    public DelayedDismissListener(NetworkSwitchSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        if (!activity.ouiList.contains(activity.voiceVlanIdText.getText().toString())) {
            // The no-argument Handler binds to the current thread's Looper, so the reset runs on
            // the thread that delivered the dismiss.
            new Handler().postDelayed(new ResetCheckRunnable(activity, 1), 100L);
        }
    }
}
