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
    * Picks the setting that receives the index. 0 goes to setDiscard11ABG24, 1 to setTxPower24,
    * and any other value to setBitrate5.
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
            final DashboardDeviceDetailActivity_RadioSetting activity = setting;
            activity.radioHandler.setDiscard11ABG24(activity.radioHandler.getDisallow24Menu(), i);
            activity.bindRadioSettings();
            activity.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         case 1:
         {
            final DashboardDeviceDetailActivity_RadioSetting activity = setting;
            activity.radioHandler.setTxPower24(activity.radioHandler.getTxPower24Menu(), i);
            activity.bindRadioSettings();
            activity.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         // Any type other than 0 or 1 lands here, not only 2.
         default:
         {
            final DashboardDeviceDetailActivity_RadioSetting activity = setting;
            activity.radioHandler.setBitrate5(activity.radioHandler.getBitrate5Menu(), i);
            activity.bindRadioSettings();
            activity.saveButton.setVisibility(View.VISIBLE);
         }
      }
   }
}
