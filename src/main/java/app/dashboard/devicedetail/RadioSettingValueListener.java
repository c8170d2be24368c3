/*
 * Takes a value picked in a MonthPickerDialog and writes it into the radio setting handler. Kind 0
 * sets the 6G channel width together with the handler's HT-mode 6 menu, and any other kind sets
 * the 2.4G bitrate together with its bitrate menu. Both paths then rebind the settings views and
 * show the save button.
 */
package app.dashboard.devicedetail;

import android.view.View;

import androidx.annotation.NonNull;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

import my.util.DeviceRadioSettingHandler;

@SuppressWarnings("unused")
public final class RadioSettingValueListener implements MonthPickerDialog.OnMonthSelectedListener {

    /**
     * 0 selects 6G channel width; any other value selects the 2.4G bitrate.
     */
    public final int kind;
    @NonNull public final DashboardDeviceDetailActivity_RadioSetting setting;

    public RadioSettingValueListener(@NonNull DashboardDeviceDetailActivity_RadioSetting setting, int kind) {
        this.kind = kind;
        this.setting = setting;
    }

    @Override
    public final void onRegionSelected(int value) {
        switch (kind) {
            case 0: {
                DeviceRadioSettingHandler handler = setting.radioHandler;
                handler.setChannelWidth6(handler.getHtMode6Menu(), value);

                setting.bindRadioSettings();
                // Unlike the switch listeners, this path does not re-apply radio enablement; it
                // only rebinds and shows save.
                setting.saveButton.setVisibility(View.VISIBLE);

                break;
            }
            default: {
                DeviceRadioSettingHandler handler = setting.radioHandler;
                handler.setBitrate24(handler.getBitrate24Menu(), value);

                setting.bindRadioSettings();
                setting.saveButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
