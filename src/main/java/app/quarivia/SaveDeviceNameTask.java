package app.quarivia;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.lorsara.util.pelvato.model.DeviceDescription;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Renames an inventory device of the org. The result is the parsed status of the PATCH.
 */
public class SaveDeviceNameTask extends EzmAsyncTask {
    public final String orgId;
    public final String deviceId;
    public final String name;

    public SaveDeviceNameTask(QuariViaDeviceDetailActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener, String orgId, String deviceId, String name) {
        super(handler, listener);
        this.orgId = orgId;
        this.deviceId = deviceId;
        this.name = name;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmApi = EzmUtils.getEzmClient();
        return EzmGsonUtils.parseJsonResult(StatusCode.class, ezmApi.updateInventoryDevice(orgId, deviceId, new DeviceDescription(name)));
    }

    @Override
    public void setFinish() {

    }
}
