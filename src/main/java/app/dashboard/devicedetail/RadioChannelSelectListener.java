package app.dashboard.devicedetail;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

/**
 * Applies a picked menu item to one of the radio settings.
 */
public final class RadioChannelSelectListener implements MonthPickerDialog.OnMonthSelectedListener {

   /**
    * Picks the setting that receives the index. 0 goes to setChannel24, 1 to setDiscard11ABG5, 2
    * to setTxPower5, and any other value to setBitrate6.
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
            final DashboardDeviceDetailActivity_RadioSetting activity = setting;
            activity.radioHandler.setChannel24(activity.radioHandler.getChannel24Menu(), i);
            activity.bindRadioSettings();
            activity.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         case 1:
         {
            final DashboardDeviceDetailActivity_RadioSetting activity = setting;
            activity.radioHandler.setDiscard11ABG5(activity.radioHandler.getDisallow5Menu(), i);
            activity.bindRadioSettings();
            activity.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         case 2:
         {
            final DashboardDeviceDetailActivity_RadioSetting activity = setting;
            activity.radioHandler.setTxPower5(activity.radioHandler.getTxPower5Menu(), i);
            activity.bindRadioSettings();
            activity.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         // Every type above 2, or below 0, falls through to this branch.
         default:
         {
            final DashboardDeviceDetailActivity_RadioSetting activity = setting;
            activity.radioHandler.setBitrate6(activity.radioHandler.getBitrate6Menu(), i);
            activity.bindRadioSettings();
            activity.saveButton.setVisibility(View.VISIBLE);
         }
      }
   }
}
