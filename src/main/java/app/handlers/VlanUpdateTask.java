/*
 * Sends one VLAN's id and name through the client's createVlan call and parses the reply into a
 * StatusCode. The id and name are fixed at construction, while the org, HV and network ids are
 * read from the activity when getResult runs. setFinish does nothing here.
 */
package app.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanSettingActivity;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class VlanUpdateTask extends EzmAsyncTask {
   public final VlanSettingActivity activity;
   public final int vlanId;
   public final String vlanName;

   public VlanUpdateTask(VlanSettingActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener resultListener, int vlanId, String vlanName) {
      super(handler, resultListener);
      this.activity = activity;
      this.vlanId = vlanId;
      this.vlanName = vlanName;
   }

   @Override
   public void setFinish() {
   }

   @Override
   public Object getResult() throws Exception {
      JsonObject request = new JsonObject();
      // Only id and name are sent; port assignments are not part of this request.
      request.addProperty("id", this.vlanId);
      request.addProperty("name", this.vlanName);
      return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().createVlan(this.activity.orgId, this.activity.hvId, this.activity.networkId, request));
   }
}
