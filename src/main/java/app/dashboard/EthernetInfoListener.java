/*
 * Turns the outcome of an ethernet-info REST call into an EthernetInfo bound on the local
 * dashboard activity, or into an error dialog. onFailure takes its message from the task's
 * exception, binds null and shows the message. onSuccess expects a SimpleRestApi.SimpleResult. On
 * status 200 it converts the body's "data" object with Gson and binds it. Any other status shows a
 * dialog without binding.
 */
package app.dashboard;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;
import com.google.gson.Gson;

import my.data.EthernetInfo;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

import org.json.JSONException;
import org.json.JSONObject;

public class EthernetInfoListener implements EzmAsyncTask.PelvaToTaskResultListener {
    /**
     * Activity that receives each bind and dialog; it is assigned once.
     */
    public final LocalDashboardActivity activity;

    public EthernetInfoListener(LocalDashboardActivity activity) {
        this.activity = activity;
    }

    /**
     * Null is bound before the dialog appears.
     */
    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        final String detailed_message;
        if (error.exception instanceof ApiClientException) {
            // ApiClientException supplies its text through getErrorCode(); other exceptions use
            // getMessage(), and a missing one gives "(unknown error)".
            AmazonServiceException ex = (ApiClientException) error.exception;
            detailed_message = ex.getErrorCode();
        } else {
            detailed_message = (error.exception == null) ? "(unknown error)" : error.exception.getMessage();
        }
        LocalDashboardActivity.bindEthernetInfo(activity, null);
        activity.showErrorDialog(detailed_message);
    }

    @Override
    public void onSuccess(Object result_) {
        // A result that is not a SimpleRestApi.SimpleResult throws ClassCastException here.
        SimpleRestApi.SimpleResult ret = (SimpleRestApi.SimpleResult) result_;
        if (ret.statusCode == 200) {
            EthernetInfo ethernetInfo = null;
            try {
                // Requires a body such as {"data":{...}}; only the inner object is handed to Gson.
                JSONObject json = (new JSONObject(ret.detailed_message)).getJSONObject("data");

                Gson gson = new Gson();
                // On a JSONException an error dialog shows and null is bound.
                ethernetInfo = gson.fromJson(json.toString(), EthernetInfo.class);

            } catch (JSONException e1) {
                e1.printStackTrace();
                activity.showErrorDialog(e1.getMessage());
            }

            // Runs whether parsing succeeded or a JSONException was caught.
            LocalDashboardActivity.bindEthernetInfo(activity, ethernetInfo);
        } else {
            // Falls back to, for example, "(unknown error 500)" when a 500 response has no body.
            String msg = (ret.detailed_message == null) ? "(unknown error " + ret.statusCode + ")" : ret.detailed_message;
            activity.showErrorDialog(msg);
        }
    }
}
