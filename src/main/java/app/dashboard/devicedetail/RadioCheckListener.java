/*
 * Reacts when the user flips a radio on/off switch on the radio settings screen. It writes the new
 * state into the activity's radioHandler, asks the activity to rebind its radio settings and
 * reapply which controls are enabled, and then shows the save button so the change can be saved.
 */
package app.dashboard.devicedetail;

import android.view.View;
import android.widget.CompoundButton;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;

/** Handles the radio switches: kind 0 toggles the 2.4 GHz radio, any other kind the 6 GHz radio. */
public final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DashboardDeviceDetailActivity_RadioSetting activity;

    public RadioCheckListener(DashboardDeviceDetailActivity_RadioSetting activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Both branches run the same four steps in the same order and differ only in which radio
        // setter they call on radioHandler.
        switch (this.kind) {
            case 0:
                // only react to changes made by the user
                if (button.isPressed()) {
                    this.activity.radioHandler.setRadio24Enabled(isChecked);
                    this.activity.bindRadioSettings();
                    this.activity.applyRadioEnablement();
                    this.activity.saveButton.setVisibility(View.VISIBLE);
                }
                return;
            default:
                if (button.isPressed()) {
                    this.activity.radioHandler.setRadio6Enabled(isChecked);
                    this.activity.bindRadioSettings();
                    this.activity.applyRadioEnablement();
                    this.activity.saveButton.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
