/*
 * Switch handler for TrafficShapingFragment. Both modes run the same code: they refresh which
 * controls are enabled, then flag unsaved edits.
 */
package app.ssid;

import android.widget.CompoundButton;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final TrafficShapingFragment owner;

    public SwitchCheckListener(TrafficShapingFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TrafficShapingFragment trafficShapingFragment;
        switch (this.mode) {
            case 0:
                trafficShapingFragment = owner;
                trafficShapingFragment.updateEnabledState();
                // isPressed separates a user's tap from a checked state set in code. A change made
                // in code only refreshes the enabled controls and does not mark the screen as
                // edited.
                if (trafficShapingFragment.listener != null && compoundButton.isPressed()) {
                    trafficShapingFragment.listener.setUnsavedEdits(true);
                    return;
                }
                return;
            default:
                trafficShapingFragment = owner;
                trafficShapingFragment.updateEnabledState();
                if (trafficShapingFragment.listener != null && compoundButton.isPressed()) {
                    trafficShapingFragment.listener.setUnsavedEdits(true);
                    return;
                }
                return;
        }
    }
}
