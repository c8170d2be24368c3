/*
 * Handles the result of saving a voice VLAN setting. A status code of 200 shows the loading view
 * and sets up a VLAN reload. When that reload succeeds, it hands the saved vlanId and vlanName to
 * a SwitchRunnable along with the number 3. Any other code, or a task failure, hides the loading
 * view.
 */
package app.handlers;

import android.annotation.SuppressLint;

import app.dispatch2.SwitchRunnable;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class VoiceVlanSaveListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final VoiceVlanSettingActivity activity;
    /**
     * vlanId and vlanName are kept here so they are still at hand when the reload completes.
     */
    public final int vlanId;
    public final String vlanName;

    public VoiceVlanSaveListener(VoiceVlanSettingActivity activity, int vlanId, String vlanName) {
        this.activity = activity;
        this.vlanId = vlanId;
        this.vlanName = vlanName;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(Object obj) {
        StatusCode status = (StatusCode) obj;
        // Any code other than 200 triggers no reload and hides the loading view.
        if (status.code == 200) {
            // Reload the VLAN list, then continue with the saved values
            SwitchRunnable onLoaded = new SwitchRunnable(this, vlanId, vlanName, 3);
            // The SwitchRunnable becomes onDone, so it runs only after vlanList has been refreshed
            // by a successful load.
            VlanLoadListener loadListener = new VlanLoadListener(activity, onLoaded);
            activity.setLoadingVisible(true);
            new VoiceVlanFetchTask(activity, activity.handler, loadListener);
        } else {
            activity.setLoadingVisible(false);
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.setLoadingVisible(false);
    }
}
