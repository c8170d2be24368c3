package app.dashboard;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

/**
 * Listener for setting results; flags the activity when the request fails
 */
public class ActivityResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

	public final LocalDashboardActivity activity;

	public ActivityResultListener(LocalDashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		SimpleRestApi.SimpleResult r = (SimpleRestApi.SimpleResult) result ;
	}

	@Override
	public void onFailure(EzmAsyncTask.EzmTaskError task_error) {

		Exception e = task_error.exception ;

		String message = null ;

		// ApiClientException is checked first because its text is read from getErrorCode() rather than
		// from getMessage().
		if (e instanceof ApiClientException) {

			ApiClientException ace = (ApiClientException) e ;

			message = ace.getErrorCode() ;

		} else if (e != null) {

			message = e.getMessage() ;

		}

		// Every failure sets apiFailed, even when the task error carries no exception.
		activity.apiFailed = true ;
	}
}
