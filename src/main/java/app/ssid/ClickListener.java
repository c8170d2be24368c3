package app.ssid;

import android.view.View;

import app.access.BlockListener;
import app.ap.general.NetworkSwitchGeneralFragment;
import app.dashboard.handlers.ValuePickerDialog;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessOptionDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;

/**
 * A click listener for the settings screens and dialogs; {@code code} picks the action. Codes with
 * no case do nothing.
 */
public final class ClickListener implements View.OnClickListener {
    public final int code;
    public final Object target;

    public ClickListener(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 0:
                // Cancel leaves the clone screen.
                ((CloneSSIDActivity) this.target).finish();
                return;
            case 2:
                // A tap beside the plan dialog closes it, like its cancel button.
                ((PlanDialog) this.target).dialog.dismiss();
                return;
            case 10:
                ((ValuePickerDialog) this.target).dialog.dismiss();
                return;
            case 11: {
                AccessOptionDialog dialog = (AccessOptionDialog) this.target;
                ((BlockListener) dialog.listener).onAccessModeSelected(ClientAccessControlActivity.AccessMode.BLOCK);
                dialog.dialog.dismiss();
                return;
            }
            case 19:
                ((NetworkGeneralActivity) this.target).onBackPressed();
                return;
            case 20:
                // OK on the invalid-port message.
                ((NetworkSwitchGeneralFragment) this.target).dialog.dialog.dismiss();
                return;
            case 25:
                ((SyviNorSettingActivity) this.target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
