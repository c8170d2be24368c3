/*
 * Handles a status-code result on the switch detail screen by hiding loading in every case. Only
 * status 200 closes the screen, and it sets isFinishWithResult first. Failures and other codes
 * leave the activity open.
 */
package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class SwitchStatusListener implements EzmAsyncTask.PelvaToTaskResultListener {
	public final DashboardDeviceDetailActivity_switch activity;
	public SwitchStatusListener(DashboardDeviceDetailActivity_switch activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(EzmAsyncTask.EzmTaskError e) {
		activity.showLoading(false);
	}
	@Override
	public void onSuccess(Object result) {
		StatusCode statusCode = (StatusCode) result;
		activity.showLoading(false);
		if (statusCode.code.intValue() == 200) {
			// The flag is set before finishDetail is called, so it is already true while the
			// screen finishes.
			activity.isFinishWithResult = true;
			activity.finishDetail();
		}
	}
}
