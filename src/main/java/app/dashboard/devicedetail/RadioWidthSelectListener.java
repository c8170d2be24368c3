/*
 * Applies a picked menu index to one radio setting, chosen by type. Type 0 sets the 5 GHz channel
 * width from the HT mode menu, type 1 sets the 6 GHz transmit power, and any other value sets the
 * 2.4 GHz channel width. Each branch updates the handler first, then rebinds the settings and
 * shows the save button.
 */
package app.dashboard.devicedetail;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

/**
 * Applies a picked menu item to one of the radio settings.
 */
public final class
      RadioWidthSelectListener implements MonthPickerDialog.OnMonthSelectedListener {

   /**
    * Any value other than 0 and 1 selects the 2.4 GHz channel width branch.
    */
   public final int type;
   public final DashboardDeviceDetailActivity_RadioSetting setting;

   public RadioWidthSelectListener(DashboardDeviceDetailActivity_RadioSetting setting, int type) {
      this.type = type;
      this.setting = setting;
   }

   @Override
   public final void onRegionSelected(int i) {
      switch (type) {
         case 0:
         {
            // The handler supplies the menu at selection time, so i must index the same list that
            // was displayed.
            setting.radioHandler.setChannelWidth5(setting.radioHandler.getHtMode5Menu(), i);
            setting.bindRadioSettings();
            setting.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         case 1:
         {
            setting.radioHandler.setTxPower6(setting.radioHandler.getTxPower6Menu(), i);
            setting.bindRadioSettings();
            setting.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         default:
         {
            setting.radioHandler.setChannelWidth24(setting.radioHandler.getHtMode24Menu(), i);
            setting.bindRadioSettings();
            setting.saveButton.setVisibility(View.VISIBLE);
         }
      }
   }
}
