/*
 * Applies two WirelessSsidFragment switches to owner.pendingDetails. Kind 0 toggles dynamic VLAN
 * and shows and enables its input. Any other kind sets the hidden-SSID flag. A change counts as an
 * edit only when a listener is attached, and for the hidden SSID only when the switch is pressed.
 */
package app.ssid;

import android.view.View;
import android.widget.CompoundButton;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.lorsara.util.pelvato.model.SsidDetails;

/**
 * WirelessSsidFragment 的兩個 OnCheckedChangeListener，依 kind 切換：
 * <ul>
 *   <li>kind 0：dynamic VLAN</li>
 *   <li>其他：隱藏 SSID</li>
 * </ul>
 */
public final class SsidSecuritySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WirelessSsidFragment owner;
    public final int kind;

    public SsidSecuritySwitchListener(WirelessSsidFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                // Visibility and enabled state track the switch on every call, so the input is
                // disabled whenever it is hidden.
                if (isChecked) {
                    owner.dynamicVlanInput.setVisibility(View.VISIBLE);
                    owner.dynamicVlanInput.setEnabled(true);
                } else {
                    owner.dynamicVlanInput.setVisibility(View.GONE);
                    owner.dynamicVlanInput.setEnabled(false);
                }

                // Unlike the other switches, this also accepts programmatic changes once
                // listener.hasUnsavedEdits() is true.
                if (owner.listener != null &&
                        (button.isPressed() || owner.listener.hasUnsavedEdits())) {
                    owner.listener.setUnsavedEdits(true);

                    // Security and DynamicVLAN are created on demand, so the first toggle on a
                    // fresh pendingDetails builds both before it sets isEnable.
                    if (owner.pendingDetails.security == null) {
                        owner.pendingDetails.security = new SsidDetails.Security();
                    }

                    if (owner.pendingDetails.security.dynamicVLAN == null) {
                        owner.pendingDetails.security.dynamicVLAN = new SsidDetails.DynamicVLAN();
                    }

                    owner.pendingDetails.security.dynamicVLAN.isEnable = isChecked;
                }
                break;
            }
            default: {
                if (owner.listener != null &&
                        (button.isPressed())) {
                    owner.listener.setUnsavedEdits(true);
                    // Programmatic changes are ignored here, so loading a hidden SSID does not
                    // mark the form as edited.
                    owner.pendingDetails.is_hidden = isChecked;
                }
                break;
            }
        }
    }
}
