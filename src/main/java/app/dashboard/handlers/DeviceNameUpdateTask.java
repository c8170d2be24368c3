/*
 * Sends the trimmed text of the activity's name field as the device's new inventory name and
 * returns the parsed StatusCode, which EnskyStatusResultListener reads.
 */
package app.dashboard.handlers;

import android.os.Handler;

import app.diag.EditTextUtils;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailEnskyActivity;
import com.lorsara.util.pelvato.model.DeviceDescription;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class DeviceNameUpdateTask extends EzmAsyncTask {

    public final DashboardDeviceDetailEnskyActivity activity;

    public DeviceNameUpdateTask(DashboardDeviceDetailEnskyActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override // my.util.EzmAsyncTask
    public Object getResult() throws Exception {
        // Only name is assigned on the new description before it is sent.
        DeviceDescription target = new DeviceDescription();
        target.name = EditTextUtils.getTrimmedText(this.activity.nameEdit);
        Class cls = StatusCode.class;
        // The org and device ids come from the activity and are read when the task runs.
        return (StatusCode) EzmGsonUtils.parseJsonResult(cls, EzmUtils.getEzmClient().updateInventoryDevice(this.activity.orgId, this.activity.deviceId, target));
    }

    @Override // my.util.EzmAsyncTask
    public void setFinish() {
    }
}
