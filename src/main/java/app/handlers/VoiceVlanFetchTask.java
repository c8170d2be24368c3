/*
 * Background task that asks the shared client for the VLAN list, using the activity's orgId, hvId
 * and networkId. It passes the fixed arguments 4094 and true, and does nothing extra on finish.
 */
package app.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class VoiceVlanFetchTask extends EzmAsyncTask {
    public final VoiceVlanSettingActivity activity;

    public VoiceVlanFetchTask(VoiceVlanSettingActivity activity, Handler handler,
                              PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public Object getResult() throws Exception {
        // The IDs are read when getResult runs, not when the task is built, so later changes on
        // the activity are picked up.
        return EzmUtils.getEzmClient()
                .listVlans(activity.orgId, activity.hvId, activity.networkId, 4094, true);
    }

    @Override
    public void setFinish() {
    }
}
