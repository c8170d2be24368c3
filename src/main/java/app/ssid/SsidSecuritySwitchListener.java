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
                WirelessSsidFragment self = owner;
                // Visibility and enabled state follow the switch on every change, programmatic or
                // not.
                if (isChecked) {
                    self.dynamicVlanInput.setVisibility(View.VISIBLE);
                    self.dynamicVlanInput.setEnabled(true);
                } else {
                    self.dynamicVlanInput.setVisibility(View.GONE);
                    self.dynamicVlanInput.setEnabled(false);
                }

                // Unlike the other switches, this also accepts programmatic changes once
                // listener.isValid() is true.
                if (self.listener != null &&
                        (button.isPressed() || self.listener.isValid())) {
                    self.listener.setBandSteeringEnabled(true);

                    // Creates security and dynamicVLAN only when they are missing, so the flag
                    // write below cannot hit null.
                    if (self.pendingDetails.security == null) {
                        self.pendingDetails.security = new SsidDetails.Security();
                    }

                    if (self.pendingDetails.security.dynamicVLAN == null) {
                        self.pendingDetails.security.dynamicVLAN = new SsidDetails.DynamicVLAN();
                    }

                    self.pendingDetails.security.dynamicVLAN.isEnable = isChecked;
                }
                break;
            }
            default: {
                WirelessSsidFragment self = owner;
                // Only a user press marks the SSID hidden flag.
                if (self.listener != null &&
                        (button.isPressed())) {
                    self.listener.setBandSteeringEnabled(true);
                    self.pendingDetails.is_hidden = isChecked;
                }
                break;
            }
        }
    }
}
