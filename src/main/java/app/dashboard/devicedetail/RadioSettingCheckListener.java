/*
 * Check-change listener for the override switches on the radio settings screen: kind 0 sets the
 * 2.4G override, and any other kind sets the 6G override. A change is applied only when the button
 * is pressed, so checks set by code while binding are not treated as edits. After writing the
 * handler, it rebinds the settings, re-applies radio enablement and shows the save button.
 */
package app.dashboard.devicedetail;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;

import java.util.Objects;

@SuppressWarnings("unused")
public final class RadioSettingCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 handles the 2.4G override switch; any other value handles the 6G one.
     */
    public final int kind;
    @NonNull public final DashboardDeviceDetailActivity_RadioSetting setting;

    public RadioSettingCheckListener(@NonNull DashboardDeviceDetailActivity_RadioSetting setting, int kind) {
        this.kind = kind;
        this.setting = setting;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                Objects.requireNonNull(setting);

                // isPressed is true for user touches, not for setChecked calls from code, so
                // rebinding cannot loop back into this handler as an edit.
                if (buttonView.isPressed()) {
                    setting.radioHandler.setOverrideRadio24(isChecked);

                    setting.bindRadioSettings();
                    setting.applyRadioEnablement();
                    setting.saveButton.setVisibility(View.VISIBLE);
                }

                break;
            }
            default: {
                Objects.requireNonNull(setting);

                if (buttonView.isPressed()) {
                    setting.radioHandler.setOverrideRadio6(isChecked);

                    setting.bindRadioSettings();
                    setting.applyRadioEnablement();
                    setting.saveButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
