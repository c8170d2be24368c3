/*
 * Turns the system-info request result into a SysInfo for the local dashboard, or shows an error
 * dialog. Every path calls bindSysInfo, with null whenever parsing or the request fails, so the
 * screen is always updated.
 */
package app.dashboard;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;
import com.google.gson.Gson;

import my.data.SysInfo;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for setting results
 */
public class SysInfoResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

	public final LocalDashboardActivity activity;

	public SysInfoResultListener(LocalDashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {

		SimpleRestApi.SimpleResult r = (SimpleRestApi.SimpleResult) result ;

		// Only status 200 is parsed: the "data" object inside detailed_message is converted to
		// SysInfo with Gson. A JSON error shows a dialog, and bindSysInfo then still runs with
		// null.
		if (r.statusCode == 200) {

			SysInfo data = null ;

            try {
                JSONObject json = new JSONObject(r.detailed_message) ;
				data = new Gson().fromJson(json.getJSONObject("data").toString(), SysInfo.class) ;
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showErrorDialog(e.getMessage()) ;
            }
            LocalDashboardActivity.bindSysInfo(activity, data) ;

		} else {

			String message = r.detailed_message ;

			if (message == null) {
				// A missing message is replaced with the status, so a 500 becomes "(unknown error
				// 500)".
				message = "(unknown error " + r.statusCode + ")" ;
			}

			activity.showErrorDialog(message) ;

		}
	}

	@Override
	public void onFailure(EzmAsyncTask.EzmTaskError task_error) {

		Exception e = task_error.exception ;

		// This default is kept only when the task error carries no exception.
		String message = "(unknown error)" ;

		if (e instanceof ApiClientException) {

			message = ((ApiClientException) e).getErrorCode() ; // the text is in the error code

		} else if (e != null) {

			message = e.getMessage() ;

		}

		LocalDashboardActivity.bindSysInfo(activity, null) ;

		activity.showErrorDialog(message) ;

	}

}
