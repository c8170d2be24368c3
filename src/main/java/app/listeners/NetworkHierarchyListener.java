/*
 * Ends the create-organization chain: once the network is made the org list is reloaded, and on
 * failure only the loading state is cleared.
 */
package app.listeners;

import com.melberel.melberelCloud.OrgListActivity;
import com.lorsara.util.pelvato.model.NetworkHierarchyId;

import my.util.EzmAsyncTask;

public class NetworkHierarchyListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final OrgListActivity activity;

    public NetworkHierarchyListener(OrgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        final NetworkHierarchyId id = (NetworkHierarchyId) result;

        // The result is not read; success just triggers a fresh org list load.
        activity.refreshOrgList();
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.presenter.setLoading(false);
    }

}
