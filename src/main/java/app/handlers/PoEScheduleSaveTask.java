/*
 * Builds and sends the PoE schedule request for a switch from the settings activity's current
 * state. The ports list, enable switch and schedule rows are read when getResult runs, and the
 * reply is parsed into a StatusCode. setFinish does nothing here.
 */
package app.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class PoEScheduleSaveTask extends EzmAsyncTask {
   public final PoESchedulingSettingActivity activity;

   public PoEScheduleSaveTask(PoESchedulingSettingActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener resultListener) {
      super(handler, resultListener);
      this.activity = activity;
   }

   @Override
   public void setFinish() {
   }

   @Override
   public Object getResult() throws Exception {
      JsonObject request = new JsonObject();
      JsonArray ports = new JsonArray();
      // Ports are sent as strings in the iteration order of selectedIndexes; for example, indexes
      // 1 and 3 become "ports":["1","3"].
      for (Integer index : this.activity.selectedIndexes) {
         ports.add(String.valueOf(index));
      }

      request.add("ports", ports);
      request.addProperty("is_schedule_enable", this.activity.scheduleSwitch.isChecked());
      Gson gson = new Gson();
      // The schedule rows are serialized as a SchedulingDetail array, and a null tree is replaced
      // with JsonNull so the key is always present.
      JsonElement jSchedule = gson.toJsonTree(this.activity.scheduleAdapter.details, SwitchPoEScheduling.SchedulingDetail[].class);
      request.add("schedules", jSchedule == null ? JsonNull.INSTANCE : jSchedule);
      return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().setPoeSchedules(this.activity.orgId, this.activity.hvId, this.activity.networkId, this.activity.deviceId, request));
   }
}
