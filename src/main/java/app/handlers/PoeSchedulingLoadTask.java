/*
 * Background task that fetches one device's PoE schedules through the Ezm client and parses the
 * JSON list into SwitchPoEScheduling records. The request uses the org, hv, network and device ids
 * read from the activity when getResult runs, so those ids must be set before the task starts.
 * setFinish does nothing.
 */
package app.handlers;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingActivity;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class PoeSchedulingLoadTask extends EzmAsyncTask {
    public final PoESchedulingActivity activity;

    public PoeSchedulingLoadTask(PoESchedulingActivity activity, Handler handler, PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi service = EzmUtils.getEzmClient();
        JsonElement responseJsonList = service.getPoeSchedules(
                activity.orgId,
                activity.hvId,
                activity.networkId,
                activity.deviceId
        );
        // The array class gives the parser the element type for each entry of the JSON list.
        Class clazz = SwitchPoEScheduling[].class;
        return EzmGsonUtils.parseJsonListResult(clazz, responseJsonList);
    }
}
