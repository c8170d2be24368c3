package app.dashboard.handlers;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.StatusCode;

import app.dialog.RegularDialog;
import my.util.EzmAsyncTask;

/**
 * A reset answered 200 reloads the switch so the port shows its new PoE state; anything else
 * shows the failure dialog.
 */
public class ResetPoeCallback implements EzmAsyncTask.PelvaToTaskResultListener {
	public final DashboardDeviceDetailActivity_switch activity;
	public ResetPoeCallback(DashboardDeviceDetailActivity_switch activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		StatusCode statusCode = (StatusCode) result;
		activity.showLoading(false);
		if (statusCode.code.intValue() == 200) {
			activity.loadDeviceDetail();
		} else {
			showFailure();
		}
	}

	@Override
	public void onFailure(EzmAsyncTask.EzmTaskError e) {
		activity.showLoading(false);
		showFailure();
	}

	public final void showFailure() {
		(activity.failDialog = new RegularDialog(activity, activity.getString(R.string.OperationFailTitle),
				activity.getString(R.string.OperationFailMessage), activity.getString(R.string.OK))).dialog.show();
	}
}
