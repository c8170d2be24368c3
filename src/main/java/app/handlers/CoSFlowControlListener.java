/*
 * Writes two port switches into the PortEditDialog's shared portConfig. Kind 0 sets the trust-CoS
 * flag inside the port's QoS settings, and any other kind sets the flow-control flag. Each branch
 * shows its own changed mark when markChanges is true, then notifies the dialog through
 * onConfigChanged.
 */
package app.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;

public final class CoSFlowControlListener
        implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final PortEditDialog detail;

    public CoSFlowControlListener(PortEditDialog portEditDialog, int kind) {
        this.kind = kind;
        this.detail = portEditDialog;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            default: {
                PortEditDialog portEditDialog = this.detail;
                // Only react to changes made by the user
                if (compoundButton.isPressed()) {
                    if (portEditDialog.markChanges) {
                        portEditDialog.flowControlChangedMark.setVisibility(View.VISIBLE);
                    }
                    portEditDialog.portConfig.is_flow_control = isChecked;
                    portEditDialog.onConfigChanged();
                }
                break;
            }
            case 0: {
                PortEditDialog portEditDialog = this.detail;
                // Same user-only check as the flow-control branch, since isPressed is true only
                // during a user touch; a setChecked made by code leaves the config and the mark
                // untouched.
                if (compoundButton.isPressed()) {
                    if (portEditDialog.markChanges) {
                        portEditDialog.trustCosChangedMark.setVisibility(View.VISIBLE);
                    }
                    NetworkDeviceSwitch.PortConfig config = portEditDialog.portConfig;
                    // configQos may be absent and is created on first use, so the flag has an
                    // object to land in instead of a null reference.
                    if (config.configQos == null) {
                        config.configQos = new NetworkDeviceSwitch.ConfigQos();
                    }
                    portEditDialog.portConfig.configQos.isTrustCoS = isChecked;
                    portEditDialog.onConfigChanged();
                }
            }
        }
    }
}
