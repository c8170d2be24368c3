/*
 * Reacts to a toggle on a CaptivePortalFragment, and mode picks one of two handlers. Mode 0
 * refreshes the fragment's enabled state. For user presses only, it also marks edits unsaved and
 * shows an error when the newly checked option clashes with the portal's auth type. Any other mode
 * copies the captive switch's state into the unsaved-edits flag.
 */
package app.ssid;

import android.widget.CompoundButton;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;

import java.util.Objects;
import java.util.regex.Pattern;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Mode 0 has its own case, and every other value runs the default branch.
        switch (this.mode) {
            case 0: {
                Pattern pattern = CaptivePortalFragment.IP_ADDRESS_PATTERN;
                target.updateEnabledState();

                // isPressed is true for a user tap but false for a programmatic setChecked, so
                // restoring saved state does not flag edits.
                if (target.listener != null && button.isPressed()) {
                    target.listener.setUnsavedEdits(true);

                    if (isChecked && target.isEnterpriseConflict(target.ssidDetails.captive_portal.auth_type)) {
                        String conflictMsg = "WPA2 Enterprise" + " conflict with " + "Nimbus Authentication" + ", " + "Custom Radius" + ", and " + "Voucher Service" + ".";
                        target.showInputError(conflictMsg, null);
                    }
                }
                return;
            }
            default: {
                Pattern pattern = CaptivePortalFragment.IP_ADDRESS_PATTERN;
                Objects.requireNonNull(target);
                if (button.isPressed() && target.listener != null) {
                    // The flag is read from captiveSwitch rather than from the isChecked argument,
                    // so turning that switch off clears it.
                    target.listener.setUnsavedEdits(target.captiveSwitch.isChecked());
                }
                return;
            }
        }
    }

    // selects which change handler runs
    public final int mode;
    /**
     * This is the fragment whose views, details and listener both handlers read, set once in the
     * constructor.
     */
    public final CaptivePortalFragment target;

    public CheckedChangeListener(CaptivePortalFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }
}
