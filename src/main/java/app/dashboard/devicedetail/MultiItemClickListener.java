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
import dialog.MessageDialog;
import app.callbacks.ActionClickListener;

import java.util.List;

/**
 * The meaning of owner, data and extra depends on which interface method is called. type is read
 * only by onRegionSelected.
 */
public final class
      MultiItemClickListener
      implements MonthPickerDialog.OnMonthSelectedListener, nb.o_2.b_2,
                 kd.c_2 {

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
    * Fixes type 1. Note the list goes into extra and the array into data.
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
            // Type 0: data is the menu array and extra is the name passed on to setChannel6.
            String[] sa  = (String[]) data;
            String name     = (String) extra;
            final DashboardDeviceDetailActivity_RadioSetting activity =
                  (DashboardDeviceDetailActivity_RadioSetting) owner;
            activity.handler.setChannel6(sa, i, name);
            activity.refreshState();
            activity.saveBar.setVisibility(View.VISIBLE);
         }
         break;
         case 1:
         {
            DashboardDeviceDetailActivity_switch activity_switch =
                  (DashboardDeviceDetailActivity_switch) owner;
            List list   = (List) extra;
            String[] sa = (String[]) data;
            // list and sa must be parallel, since the same index reads both. An index outside
            // either one throws.
            Integer   integer     = (Integer) list.get(i);
            String name           = sa[i];
            // The choice is not applied here. The VLAN id and name go to an ActionClickListener
            // with code 2, passed alongside the OK label, and the dialog is kept in
            // secondaryDialog.
            String title = activity_switch.getString(R.string.Management_VLAN);
            String message = activity_switch.getString(R.string.VLANAlertMessage);
            (activity_switch.secondaryDialog = new MessageDialog(activity_switch,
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
            // Type 2: data holds the stored values and extra the display labels, both read at the
            // same index.
            fragment.listener.setEdited(true);
            fragment.pendingDetails.client_ip_assignment = sa[i];
            fragment.ipModeText.setText(sarr[i]);
            // Called after the new assignment is stored, so it sees the updated value.
            fragment.updateDynamicVlan();
         }
         break;
         default:
         {
            final LanAddDialog  activity    =
                  (LanAddDialog) owner;
            String[] strings  = (String[]) data;
            final List list               =
                  (List) extra;
            final PelmeNixItemBinding        binding = activity.binding;
            // Default type: owner must be a LanAddDialog whose fifthDrawable is a
            // NetworkSettingBinding.
            NetworkSettingBinding settingBinding = (NetworkSettingBinding) binding.fifthDrawable;
            final String s = strings[i];
            settingBinding
                  .tvVlan
                  .setText(s);
            // The list element must be a Number and is stored as a decimal string, e.g. 10 becomes
            // "10".
            activity.getViewModel().vlanId = String
                  .valueOf(((Number) list
                                          .get(i))
                                         .intValue());
         }
      }
   }

   @Override
   public Object apply(Object o) {
      final nb.o_2 store = (nb.o_2) owner;
      List list          = (List) data;
      gb.r_2 dataset     = (gb.r_2) extra;
      Cursor cursor      = (Cursor) o;
      while (cursor.moveToNext()) {
         long id      = cursor.getLong(0);
         // A nonzero column 7 means the payload bytes are inline in column 5. Otherwise they are
         // read from event_payloads rows for this id, in sequence_num order.
         boolean flag = cursor.getInt(7) != 0;
         gb.n_2.a_2 builder = gb.n_2.a();
         builder.f(cursor.getString(1));
         builder.e(cursor.getLong(2));
         builder.g(cursor.getLong(3));
         if (flag) {
            String string = cursor.getString(4);
            // A null column 4 falls back to nb.o_2.F.
            builder.d(new gb.m_2(string == null ? nb.o_2.F : new db.b_2(string),
                                 cursor.getBlob(5)));
         }
         else {
            String string = cursor.getString(4);
            builder.d(new gb.m_2(string == null ? nb.o_2.F : new db.b_2(string),
                                 (byte[]) nb.o_2.R(store.h()
                                                        .query("event_payloads",
                                                               new String[]{"bytes"},
                                                               "event_id = ?",
                                                               new String[]{String.valueOf(id)},
                                                               null,
                                                               null,
                                                               "sequence_num"),
                                                   r4.d_2.L)));
         }
         // Column 6 is optional and is copied only when not null.
         if (!cursor.isNull(6)) {
            Integer num = cursor.getInt(6);
            ((gb.i_2.b_2) builder).b = num;
         }
         gb.n_2 event = builder.b();
         list.add(new nb.b_2(id, dataset, event));
      }
      return null;
   }

   @Override
   public Object then(kd.l_2 task) {
      rg.c_2 config = (rg.c_2) owner;
      kd.l_2 first  = (kd.l_2) data;
      kd.l_2 second = (kd.l_2) extra;
      // Continues only when the first task succeeded with a non-null result. Otherwise the answer
      // is FALSE.
      if (first.o() && first.k() != null) {
         sg.b_2 firstResult = (sg.b_2) first.k();
         if (second.o()) {
            sg.b_2 secondResult = (sg.b_2) second.k();
            // If the second task also succeeded and its c equals the first's, the answer is FALSE
            // and nothing more is chained.
            if (secondResult != null && firstResult.c.equals(secondResult.c)) {
               return kd.o_2.e(Boolean.FALSE);
            }
         }
         return config.e.c(firstResult).f(config.c, new oe.j_2(config, 3));
      }
      return kd.o_2.e(Boolean.FALSE);
   }
}
