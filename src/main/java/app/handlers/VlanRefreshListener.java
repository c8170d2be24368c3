/*
 * Finishes the chain after VLAN port settings are pushed to the switch. Status 200 refreshes the
 * list from the activity's vlans, and every outcome hides the loading indicator.
 */
package app.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanSettingActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class VlanRefreshListener implements EzmAsyncTask.PelvaToTaskResultListener {
   public final VlanSettingActivity activity;

   public VlanRefreshListener(VlanSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object result) {
      // A code other than 200 leaves the adapter showing its previous VLANs.
      if(((StatusCode)result).code.intValue() == 200) {
         this.activity.vlanAdapter.updateVlans(this.activity.vlans);
      }

      this.activity.setLoadingVisible(false);
   }

   @Override
   public void onFailure(EzmAsyncTask.EzmTaskError error) {
      this.activity.setLoadingVisible(false);
   }
}
