/*
 * Applies an item picked in a selection dialog to one of four screens, chosen by type. Type 0 sets
 * the 6 GHz channel on the radio settings activity. Type 1 asks the switch activity to confirm a
 * management VLAN. Type 2 sets the IP assignment mode on the wireless SSID fragment. Any other
 * type sets the VLAN on the LAN add dialog. owner, data and extra are untyped and each branch
 * casts them, so the constructor arguments must match what the selected branch expects.
 */
package app.dashboard.devicedetail;

import android.database.Cursor;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.pelvato.R;

import app.databinding.NetworkSettingBinding;
import app.databinding.PelmeNixItemBinding;
import app.dialog.LanAddDialog;
import app.dialog.RegularDialog;
import app.callbacks.ActionClickListener;

import java.util.List;

public final class
      MultiItemClickListener
      implements MonthPickerDialog.OnMonthSelectedListener {

   /**
    * Values 0, 1 and 2 each have their own case; every other value falls through to the LAN dialog
    * branch.
    */
   public final int type;
   public final Object data;
   public final Object extra;
   public final Object owner;

   public MultiItemClickListener(Object owner, Object data, Object extra, int type) {
      this.type = type;
      this.owner = owner;
      this.data = data;
      this.extra = extra;
   }

   /**
    * Shorthand for type 1. The switch activity is the owner, the list of VLAN ids goes in extra,
    * and the matching names go in data.
    */
   public MultiItemClickListener(DashboardDeviceDetailActivity_switch activity_switch,
                                 List list,
                                 String[] sa) {
      type = 1;
      owner = activity_switch;
      extra = list;
      data = sa;
   }

   @Override
   public void onRegionSelected(int i) {
      switch (type) {
         case 0:
         {
            String[] sa  = (String[]) data;
            String name     = (String) extra;
            final DashboardDeviceDetailActivity_RadioSetting activity =
                  (DashboardDeviceDetailActivity_RadioSetting) owner;
            // sa is the 6 GHz channel menu and name comes from extra. The handler is updated
            // before bindRadioSettings runs, so the rebind sees the new channel.
            activity.radioHandler.setChannel6(sa, i, name);
            activity.bindRadioSettings();
            activity.saveButton.setVisibility(View.VISIBLE);
         }
         break;
         case 1:
         {
            DashboardDeviceDetailActivity_switch activity_switch =
                  (DashboardDeviceDetailActivity_switch) owner;
            List list   = (List) extra;
            String[] sa = (String[]) data;
            // list and sa must line up by index. For example, i = 2 takes the third id and the
            // third name.
            Integer   integer     = (Integer) list.get(i);
            String name           = sa[i];
            String title = activity_switch.getString(R.string.Management_VLAN);
            // Nothing is applied here. The dialog is kept in secondaryDialog, and the picked id
            // and name go to the OK action's ActionClickListener of type 2.
            String message = activity_switch.getString(R.string.VLANAlertMessage);
            (activity_switch.secondaryDialog = new RegularDialog(activity_switch,
                                                                 title,
                                                                 message,
                                                                 activity_switch.getString(R.string.OK),
                                                                 new ActionClickListener(activity_switch
                                                                                               , integer
                                                                                               , name
                                                                                               , 2),
                                                                 activity_switch.getString(R.string.Cancel)))
                     .dialog.show();
         }
         break;
         case 2:
         {
            final WirelessSsidFragment fragment =
                  (WirelessSsidFragment) owner;
            String[] sa                      = (String[]) data;
            String[] sarr                    = (String[]) extra;
            // The fragment is marked as having unsaved edits. The stored assignment comes from
            // data while the visible text comes from extra, so the two arrays must line up by
            // index.
            fragment.listener.setUnsavedEdits(true);
            fragment.pendingDetails.client_ip_assignment = sa[i];
            fragment.ipModeText.setText(sarr[i]);
            fragment.updateDynamicVlan();
         }
         break;
         default:
         {
            final LanAddDialog  activity    =
                  (LanAddDialog) owner;
            // data holds the labels and extra the numeric VLAN ids. The label goes to tvVlan, and
            // the id is stored in the view model as a decimal string; an id of 20 becomes "20".
            String[] strings  = (String[]) data;
            final List list               =
                  (List) extra;
            final PelmeNixItemBinding        binding = activity.binding;
            NetworkSettingBinding settingBinding = binding.fifthDrawable;
            final String s = strings[i];
            settingBinding
                  .tvVlan
                  .setText(s);
            activity.getViewModel().selectedVlanId = String
                  .valueOf(((Number) list
                                          .get(i))
                                         .intValue());
         }
      }
   }
}
