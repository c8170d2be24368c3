/*
 * Applies a picked menu index to one radio setting, chosen by type. Type 0 calls setDiscard11ABG24
 * with the disallow-24 menu, type 1 sets the 2.4 GHz transmit power, and any other value sets the
 * 5 GHz bitrate. In every case the handler gets its own menu and the index, and then the settings
 * are rebound and the save button is shown.
 */
package app.dashboard.devicedetail;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

/**
 * Applies a picked menu item to one of the radio settings.
 */
public final class
      RadioSettingItemListener implements MonthPickerDialog.OnMonthSelectedListener {

   /**
    * Only 0 and 1 have their own cases; any other value sets the 5 GHz bitrate.
    */
   public final int type;
   public final DashboardDeviceDetailActivity_RadioSetting setting;

   public RadioSettingItemListener(DashboardDeviceDetailActivity_RadioSetting setting, int type) {
      this.type = type;
      this.setting = setting;
   }

   @Override
   public final void onRegionSelected(int i) {
      switch (type) {
         case 0:
         {
            // The menu comes from the handler when the item is picked, so index i must match the
            // list the picker showed.
            setting.radioHandler.setDiscard11ABG24(setting.radioHandler.getDisallow24Menu(), i);
            setting.bindRadioSettings();
            setting.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         case 1:
         {
            setting.radioHandler.setTxPower24(setting.radioHandler.getTxPower24Menu(), i);
            setting.bindRadioSettings();
            setting.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         default:
         {
            setting.radioHandler.setBitrate5(setting.radioHandler.getBitrate5Menu(), i);
            setting.bindRadioSettings();
            setting.saveButton.setVisibility(View.VISIBLE);
         }
      }
   }
}
