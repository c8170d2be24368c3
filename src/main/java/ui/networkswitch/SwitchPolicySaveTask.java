package ui.networkswitch;

import android.os.Handler;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.SwitchSetting;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Sends the edited network-wide switch settings as the switch policy of the activity's orgId,
 * hvId and networkId, and parses the reply into a StatusCode.
 */
public class SwitchPolicySaveTask extends EzmAsyncTask {
    public final NetworkSwitchSettingActivity activity;
    public final SwitchSetting setting;

    public SwitchPolicySaveTask(NetworkSwitchSettingActivity activity, Handler handler,
                   EzmAsyncTask.PelvaToTaskResultListener listener, SwitchSetting setting) {
        super(handler, listener);
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        return EzmGsonUtils.parseJsonResult(StatusCode.class,
                EzmUtils.getEzmClient().updateSwitchPolicy(activity.orgId, activity.hvId, activity.networkId, this.setting));
    }
}
