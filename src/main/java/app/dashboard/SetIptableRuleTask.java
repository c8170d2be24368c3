/*
 * Runs one iptables-rule request as an async task on the local dashboard activity. Each run makes
 * a new REST client, stores it on the activity and sends the rule with the activity's static API
 * URL and token. When the task finishes, it removes itself from applyTasks and starts the next
 * pending task while holding that list's lock, so queued rule writes run one after another.
 */
package app.dashboard;

import android.os.Handler;

import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.data.IptableRule;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class SetIptableRuleTask extends EzmAsyncTask {

	public final LocalDashboardActivity activity;
	public final IptableRule rule;

	@Override
	public Object getResult() throws Exception {
		SimpleRestApi restApi = activity.restApi = new SimpleRestApi(activity.getBaseContext());
		return restApi.setIpTableRule(
								LocalDashboardActivity.apiUrl, LocalDashboardActivity.apiToken, rule);
	}

	/**
	 * Remove this task from the apply list and start the next pending task
	 */
	@Override
	public void setFinish() {
		synchronized (activity.applyTasks) {
			activity.applyTasks.remove(this.getThis());
			LocalDashboardActivity.startNextPendingTask(activity);
		}
	}

	public SetIptableRuleTask(LocalDashboardActivity activity, Handler handler, boolean usePool,
			EzmAsyncTask.PelvaToTaskResultListener listener, IptableRule rule) {
		super(handler, usePool, listener);
		this.activity = activity;
		this.rule = rule;
	}

}
