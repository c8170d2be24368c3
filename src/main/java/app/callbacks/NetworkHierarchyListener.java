/*
 * Receives the result of creating a network. On success it loads organisations and notifications.
 * On failure it goes on with initFirebaseAndProceed. Either way it clears the activity's current
 * task.
 */
package app.callbacks;

import android.os.Handler;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.lorsara.util.pelvato.model.NetworkHierarchyId;

import my.util.EzmAsyncTask;

public class NetworkHierarchyListener
        implements EzmAsyncTask.PelvaToTaskResultListener {
    public final Activity_Login login;

    /**
     * Only the activity is kept from these arguments.
     */
    public NetworkHierarchyListener(Activity_Login login, String orgId, String country) {
        this.login = login;
    }

    @Override
    public void onSuccess(Object result) {
        NetworkHierarchyId hierarchyId = (NetworkHierarchyId) result;
        Activity_Login.loadOrgsAndNotifications(login);
        // Cleared after the load is started, so the activity no longer holds this task as its
        // current one.
        login.currentTask = null;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        Handler ignored = Activity_Login.mainHandler;
        login.initFirebaseAndProceed();
        this.login.currentTask = null;
    }
}
