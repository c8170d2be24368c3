/*
 * Handles the result of a device registration task. A failure or a null result turns loading off
 * and restores the buttons. Success starts an AssignTask that moves the device into networkId
 * under the returned hierarchy id. Every path clears activity.registerTask.
 */
package app.registration;

import android.util.Pair;

import app.dialog.NetworkSelectorDialog;

import com.melberel.melberelCloud.QuariVia.Registration.RegistrationResultActivity;
import com.lorsara.util.pelvato.model.NetworkHierarchyId;

import java.util.HashMap;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class RegistrationTaskListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final RegistrationResultActivity activity;
    public final String orgId;
    public final String networkId;

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        activity.setLoading(false);
        activity.updateButtons(false);
        activity.registerTask = null;
    }

    @Override
    public void onSuccess(Object result) {
        NetworkHierarchyId networkHierarchyId = (NetworkHierarchyId) result;

        if (networkHierarchyId == null) {
            activity.setLoading(false);
            activity.updateButtons(false);
            activity.registerTask = null;
            return;
        }

        // The device id maps to a null pair, so no current location is passed; SwitchRunnable
        // instead passes the device's assigned ids.
        HashMap<String, Pair<String, String>> hvInfo = new HashMap<>();
        hvInfo.put(activity.deviceId, null);

        // Org info comes from orgId; networkId is the target network and networkHierarchyId.id the
        // hierarchy the server just returned.
        new NetworkSelectorDialog.AssignTask(EzmUtils.getOrgIDInfo(orgId), hvInfo, networkId, networkHierarchyId.id, activity).start();
        activity.registerTask = null;
    }

    public RegistrationTaskListener(RegistrationResultActivity activity, String orgId, String networkId) {
        this.activity = activity;
        this.orgId = orgId;
        this.networkId = networkId;
    }
}
