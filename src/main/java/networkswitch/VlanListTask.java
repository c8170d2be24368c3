package networkswitch;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * Requests the VLAN list of the activity's network; the result goes to the listener given at
 * construction.
 */
public class VlanListTask extends EzmAsyncTask {
    public final NetworkSwitchSettingActivity activity;

    public VlanListTask(NetworkSwitchSettingActivity activity, Handler handler,
                        PelvaToTaskResultListener listener) {
        super(handler, listener);
        this.activity = activity;
    }

    @Override
    public Object getResult() throws Exception {
        return EzmUtils.getEzmClient()
                .listVlans(activity.orgId, activity.hvId, activity.networkId, 4094, true);
    }

    @Override
    public void setFinish() {
    }
}
