/*
 * Lists the memberships of the dashboard's current network in the background and parses the reply
 * as an OrgMembershipInfo array. The org, hv and network ids are read from the activity when the
 * task runs. setFinish is empty, so nothing is cleaned up when the task ends.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class FetchOrgMembersTask extends EzmAsyncTask {
	public final DashboardActivity dashboard;

	@Override
	public Object getResult() throws Exception {
		return EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class, EzmUtils.getEzmClient().listNetworkMemberships(dashboard.orgId, dashboard.hvId, dashboard.networkId));
	}
	@Override
	public void setFinish() {
	}
	public FetchOrgMembersTask(DashboardActivity activity, Handler handler, PelvaToTaskResultListener listener) {
		super(handler, listener);
		dashboard = activity;
	}
}
