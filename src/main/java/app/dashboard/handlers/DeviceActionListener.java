package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class DeviceActionListener implements EzmAsyncTask.PelvaToTaskResultListener {
	public final DashboardDeviceDetailActivity activity;
	public final int index;
	public DeviceActionListener(DashboardDeviceDetailActivity activity, int pos) {
		this.activity = activity;
		index = pos;
	}
	@Override
	public void onFailure(EzmAsyncTask.EzmTaskError e) {
		activity.setLoading(false);
		activity.detailView.resetStartButton();
	}
	@Override
	public void onSuccess(Object result) {
		StatusCode statusCode = (StatusCode) result;
		activity.setLoading(false);
		// Code 200 starts the index-second countdown on the LED blink button. Any other code is
		// treated like a task failure and restores the button.
		if (statusCode.code.intValue() == 200) {
			activity.detailView.startCountdown(index);
		} else {
			activity.detailView.resetStartButton();
		}
	}
}
