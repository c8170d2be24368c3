/*
 * Second step of creating an organization. When the org has been created it reads the new org id
 * and root hierarchy view id and starts a network-creation task with the name and region given at
 * construction, and a failure clears the loading state.
 */
package app.listeners;

import com.melberel.melberelCloud.OrgListActivity;
import com.lorsara.util.pelvato.model.OrgConfig;

import my.util.EzmAsyncTask;

public class OrgConfigListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final OrgListActivity activity;
    public final String name;
    public final String region;

    public OrgConfigListener(OrgListActivity activity, String name, String region) {
        this.activity = activity;
        this.name = name;
        this.region = region;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.presenter.setLoading(false);
    }

    @Override
    public void onSuccess(Object result) {
        final OrgConfig config = (OrgConfig) result;
        final String orgId = config.id;
        // Throws NullPointerException if the returned config has no root hierarchy view.
        final String hvId = config.root_hierarchy_view.getId();

        // The literal "Network" is passed together with the stored name and region, and the result
        // goes to NetworkHierarchyListener, which reloads the org list.
        new CreateNetworkTask(
                activity,
                OrgListActivity.mainHandler,
                new NetworkHierarchyListener(activity),
                "Network",
                name,
                region,
                orgId,
                hvId
        );
    }

}
