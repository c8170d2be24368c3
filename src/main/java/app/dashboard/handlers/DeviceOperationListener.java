/*
 * Reports the outcome of a device operation task to a DashboardDeviceDetailActivity. On failure it
 * turns loading off and shows an error text taken from the exception, or from the task's detailed
 * message when one is present. On success with status 200 it drops the saved Wi-Fi network named
 * after the device and closes the activity three seconds later. Any other status turns loading off
 * and shows an error, where 401 gets a fixed message.
 */
package app.dashboard.handlers;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.pelvato.R;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class DeviceOperationListener implements EzmAsyncTask.PelvaToTaskResultListener {
	public final String deviceName;
	public final DashboardDeviceDetailActivity activity;
	public DeviceOperationListener(DashboardDeviceDetailActivity activity, String deviceName) {
		this.activity = activity;
		this.deviceName = deviceName;
	}
	@Override
	public void onFailure(EzmAsyncTask.EzmTaskError e) {
		activity.setLoading(false);
		Exception exception = e.exception;
		String errorMessage;
		if (exception instanceof ApiClientException) {
			// ApiClientException is assignable to AmazonServiceException, so its service error
			// code is shown instead of the exception message.
			AmazonServiceException ace = (ApiClientException) exception;
			errorMessage = ace.getErrorCode();
		} else {
			// A task error with no exception still gets a readable text rather than null.
			if (exception == null) errorMessage = "(unknown error)";
			else errorMessage = exception.getMessage();
		}

		// Prefer the detailed message when there is one
		if (e.detailed_message != null && !e.detailed_message.isEmpty())
			errorMessage = e.detailed_message;

		// The device name is passed as the network name for every failure.
		activity.showError(errorMessage, deviceName);
	}
	@Override
	public void onSuccess(Object data) {
		SimpleRestApi.SimpleResult result = (SimpleRestApi.SimpleResult) data;
		// On 200 the saved Wi-Fi entry named deviceName is removed when a Wi-Fi connector exists,
		// and the activity closes after 3000 ms. Loading stays on until then.
		if (result.statusCode == 200) {
			if (activity.wifiConnector != null)
				activity.wifiConnector.removeSavedNetwork(deviceName);
			DashboardDeviceDetailActivity.mainHandler.postDelayed(new Runnable() { @Override public void run() {
				activity.finish();
			}}, 3000);
		} else {
			activity.setLoading(false);
			String errorMessage;
			String networkName;
			// 401 uses a fixed localized message and passes no network name, unlike the other
			// error statuses.
			if (result.statusCode == 401) {
				errorMessage = activity.getString(R.string.APINotSupportMessage);
				networkName = null;
			} else {
				errorMessage = result.detailed_message;
				if (errorMessage == null)
					errorMessage = "(unknown error " + result.statusCode + ")";
				networkName = deviceName;
			}
			activity.showError(errorMessage, networkName);
		}
	}
}
