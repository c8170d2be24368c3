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
        NetworkSwitchSettingActivity act = this.activity;

        // This follows the same rule: when the id text is absent from ouiList, the voice VLAN
        // switch is unchecked after 100 ms.
        if (!act.ouiList.contains(act.voiceVlanIdText.getText().toString())) {
            new Handler().postDelayed(new ResetCheckRunnable(act, 1), 100L);
        }
    }
}
