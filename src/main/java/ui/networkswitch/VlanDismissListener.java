/*
 * Dismiss listener for the voice VLAN picker opened by ActionClickListener. If the voice VLAN ID
 * text matches no ouiList entry, it posts a ResetCheckRunnable that unchecks the voice VLAN switch
 * after 100 ms.
 */
package ui.networkswitch;

import android.content.DialogInterface;
import android.os.Handler;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;

public final class VlanDismissListener implements DialogInterface.OnDismissListener {
    public final NetworkSwitchSettingActivity activity;

    public VlanDismissListener(NetworkSwitchSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        if (!activity.ouiList.contains(activity.voiceVlanIdText.getText().toString())) {
            new Handler().postDelayed(new ResetCheckRunnable(activity, 0), 100L);
        }
    }
}
