/*
 * Fetches the link aggregations of one switch in the background, using the orgId, hvId, networkId
 * and deviceId read from the activity when the task runs. The reply is parsed as a
 * LinkAggregations array into a list result. When the task finishes, it removes itself from the
 * activity's task collection.
 */
package app.dashboard.handlers;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.lorsara.util.pelvato.model.LinkAggregations;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class FetchLinkAggregationsTask extends EzmAsyncTask {
	public final DashboardDeviceDetailActivity_switch activity;
	@Override
	public Object getResult() throws Exception {
		return EzmGsonUtils.parseJsonListResult(LinkAggregations[].class, EzmUtils.getEzmClient().getLinkAggregations(
				activity.orgId, activity.hvId, activity.networkId, activity.deviceId));
	}

	@Override
	public void setFinish() {
		// The removal locks activity.tasks, so it cannot interleave with other code that
		// synchronizes on the same object.
		synchronized (activity.tasks) {
			activity.tasks.remove(getThis());
		}
	}
	public FetchLinkAggregationsTask(DashboardDeviceDetailActivity_switch activity, Handler handler,
                              PelvaToTaskResultListener listener)
	{
		super(handler, listener);
		this.activity = activity;
	}
}
