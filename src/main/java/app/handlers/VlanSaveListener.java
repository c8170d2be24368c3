package app.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanSettingActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.data.VLAN;
import my.util.EzmAsyncTask;

public class VlanSaveListener implements EzmAsyncTask.PelvaToTaskResultListener {
   public final VlanSettingActivity activity;
   public final VLAN vlan;

   public VlanSaveListener(VlanSettingActivity activity, VLAN vlan) {
      this.activity = activity;
      this.vlan = vlan;
   }

   @Override
   public void onSuccess(Object result) {
      // Only status 200 goes on. Any other code takes the rejected VLAN back out of the list and
      // hides the loading indicator.
      if(((StatusCode)result).code.intValue() == 200) {
         // ports are assigned to this VLAN, so the switch port settings must be pushed too
         if(!this.vlan.getTaggedWithoutTrunk().isEmpty() || !this.vlan.getUnTaggedWithoutTrunk().isEmpty()) {
            new VlanSyncTask(this.activity, new Handler(), new VlanRefreshListener(this.activity));
            // Loading stays visible; VlanRefreshListener hides it once the switch sync returns.
            this.activity.setLoadingVisible(true);
            return;
         }

         // With no ports assigned, the list is refreshed directly.
         this.activity.vlanAdapter.updateVlans(this.activity.vlans);
         this.activity.setLoadingVisible(false);
      } else {
         this.activity.vlans.remove(this.vlan);
         this.activity.setLoadingVisible(false);
      }

   }

   @Override
   public void onFailure(EzmAsyncTask.EzmTaskError error) {
      this.activity.vlans.remove(this.vlan);
      this.activity.setLoadingVisible(false);
   }
}
