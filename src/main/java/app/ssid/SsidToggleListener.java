/*
 * Copies the state of three SSID on/off switches into the owning fragment's pending details, with
 * kind choosing which flag. Each change is recorded only when the fragment's listener is set and
 * the button is pressed; it is then also flagged as unsaved.
 */
package app.ssid;

import android.widget.CompoundButton;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.lorsara.util.pelvato.model.SsidDetails;

public final class SsidToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final WirelessSsidFragment owner;
    /**
     * 0 is fast roaming, 1 is application detection, and any other value is mDNS forwarding.
     */
    public final int kind;

    public SsidToggleListener(WirelessSsidFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Only changes made by the user (pressed switch) are stored.
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            case 0: {
                // Fast roaming switch.
                boolean isChecked = checked;
                // A setChecked call from code leaves the button unpressed, so filling the switches
                // from loaded data does not mark edits. With a null listener the flag is not
                // stored either.
                if (owner.listener != null && button.isPressed()) {
                    owner.listener.setUnsavedEdits(true);
                    SsidDetails ssidDetails = owner.pendingDetails;
                    ssidDetails.is_fast_roaming = isChecked;
                }
                return;
            }
            case 1: {
                // Application detection switch.
                boolean isChecked = checked;
                if (owner.listener != null && button.isPressed()) {
                    owner.listener.setUnsavedEdits(true);
                    SsidDetails ssidDetails = owner.pendingDetails;
                    ssidDetails.is_app_detection = isChecked;
                }
                return;
            }
            // Reached by any kind other than 0 or 1, not only by the mDNS switch.
            default: {
                // mDNS forwarding switch.
                boolean isChecked = checked;
                if (owner.listener != null && button.isPressed()) {
                    owner.listener.setUnsavedEdits(true);
                    SsidDetails ssidDetails = owner.pendingDetails;
                    ssidDetails.is_mdns_forward = isChecked;
                }
                return;
            }
        }
    }
}
