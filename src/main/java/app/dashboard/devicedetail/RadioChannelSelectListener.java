/*
 * Applies a picked menu index to one radio setting, chosen by type. Type 0 sets the 2.4 GHz
 * channel, type 1 calls setDiscard11ABG5 with the disallow-5 menu, type 2 sets the 5 GHz transmit
 * power, and any other value sets the 6 GHz bitrate. Each branch passes the handler's own menu for
 * that setting together with the index, then rebinds the settings and shows the save button.
 */
package app.dashboard.devicedetail;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

/**
 * Applies a picked menu item to one of the radio settings.
 */
public final class RadioChannelSelectListener implements MonthPickerDialog.OnMonthSelectedListener {

   /**
    * Every value other than 0, 1 and 2 selects the 6 GHz bitrate branch.
    */
   public final int type;
   public final DashboardDeviceDetailActivity_RadioSetting setting;

   public RadioChannelSelectListener(DashboardDeviceDetailActivity_RadioSetting setting, int type) {
      this.type = type;
      this.setting = setting;
   }

   @Override
   public final void onRegionSelected(int i) {
      switch (type) {
         case 0:
         {
            // The menu is fetched from the handler at selection time, so the index must refer to
            // the same menu the picker displayed.
            setting.radioHandler.setChannel24(setting.radioHandler.getChannel24Menu(), i);
            // bindRadioSettings runs after the handler has been updated, so it reads the new
            // value; the save button is then shown so the change can be saved.
            setting.bindRadioSettings();
            setting.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         case 1:
         {
            setting.radioHandler.setDiscard11ABG5(setting.radioHandler.getDisallow5Menu(), i);
            setting.bindRadioSettings();
            setting.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         case 2:
         {
            setting.radioHandler.setTxPower5(setting.radioHandler.getTxPower5Menu(), i);
            setting.bindRadioSettings();
            setting.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         default:
         {
            setting.radioHandler.setBitrate6(setting.radioHandler.getBitrate6Menu(), i);
            setting.bindRadioSettings();
            setting.saveButton.setVisibility(View.VISIBLE);
         }
      }
   }
}
