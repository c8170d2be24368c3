/*
 * Pushes the VLAN port layout of the activity's whole VLAN list to the switch in one updateSwitch
 * call, and parses the reply into a StatusCode. VlanSaveListener creates it with a
 * VlanRefreshListener after a successful save whose VLAN has tagged or untagged ports. setFinish
 * does nothing here.
 */
package app.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanSettingActivity;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.ArrayList;

import my.data.VLAN;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class VlanSyncTask extends EzmAsyncTask {
   public final VlanSettingActivity activity;

   public VlanSyncTask(VlanSettingActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener resultListener) {
      super(handler, resultListener);
      this.activity = activity;
   }

   @Override
   public void setFinish() {
   }

   @Override
   public Object getResult() throws Exception {
      // Only config.vlan.vlanDetail is filled in the object sent.
      NetworkDeviceSwitch deviceSwitch = new NetworkDeviceSwitch();
      deviceSwitch.config = new NetworkDeviceSwitch.Config();
      deviceSwitch.config.vlan = new NetworkDeviceSwitch.ConfigVlan();
      deviceSwitch.config.vlan.vlanDetail = new ArrayList<>();

      for (VLAN vlan : this.activity.vlans) {
         // Unlike the check in VlanSaveListener, the trunk-inclusive tagged and untagged port
         // lists are sent, so trunk ports are part of each entry.
         deviceSwitch.config.vlan.vlanDetail.add(new NetworkDeviceSwitch.ConfigVlanDetail(vlan.getId(), vlan.getTaggedWithTrunk(), vlan.getUnTaggedWithTrunk()));
      }

      return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().updateSwitch(this.activity.orgId, this.activity.hvId, this.activity.networkId, this.activity.deviceId, deviceSwitch));
   }
}
