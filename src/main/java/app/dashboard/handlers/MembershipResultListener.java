/*
 * Turns the organization membership list into the current user's admin flag for the dashboard's
 * network, then builds the pager. On success only the first entry whose id equals the user id is
 * used. That entry's network-level role wins when its network id matches the activity's; otherwise
 * the org-level role applies. The info panel is hidden in both outcomes, and on failure the pager
 * is built with isAdmin left as it was.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;
import my.util.EzmUtils;

public class MembershipResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final DashboardActivity activity;

    public MembershipResultListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        EzmResultList result = (EzmResultList) obj;
        String userId = EzmUtils.getUserId();
        for (Object item : result.list) {
            OrgMembershipInfo info = (OrgMembershipInfo) item;
            if (!info.id.equals(userId)) continue;
            OrgMembershipInfo.MemberNetworkInfo networkInfo = info.singleNetworkInfo;
            String role = (networkInfo == null || networkInfo.id == null || !networkInfo.id.equals(this.activity.networkId))
                 ? info.memberOrgInfo.role : info.singleNetworkInfo.role;
            // Only the exact string admin counts as admin; any other role stores false.
            boolean isAdmin = role.equals("admin");
            EzmUtils.getOrgIDInfo().addNetworkRole(this.activity.hvId, this.activity.networkId, isAdmin);
            this.activity.isAdmin = isAdmin;
            this.activity.setupViewPager();
            break;
        }
        // When no entry matches the user, setupViewPager is not called on the success path.
        this.activity.dashboardView.setInfoVisible(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError errorInfo) {
        this.activity.dashboardView.setInfoVisible(false);
        this.activity.setupViewPager();
    }
}
