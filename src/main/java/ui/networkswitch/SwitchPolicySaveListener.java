package ui.networkswitch;

import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.SwitchSetting;
import my.util.EzmAsyncTask;

/**
 * Result of a switch policy save. Status 200 runs onSaved, which hides the apply bar and reloads
 * the settings; any other reply or a failure only ends the loading state.
 */
public class SwitchPolicySaveListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final NetworkSwitchSettingActivity activity;
    public final Runnable onSaved;
    public final SwitchSetting setting;

    public SwitchPolicySaveListener(NetworkSwitchSettingActivity activity, Runnable onSaved, SwitchSetting setting) {
        this.activity = activity;
        this.onSaved = onSaved;
        this.setting = setting;
    }

    @Override
    public void onSuccess(Object o) {
        this.activity.showLoading(false);
        if (((StatusCode) o).code == 200) {
            this.onSaved.run();
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        this.activity.showLoading(false);
    }
}
