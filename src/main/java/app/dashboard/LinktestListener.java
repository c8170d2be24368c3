/*
 * Reports the outcome of a link-test REST call, tagged with firstArg and secondArg, to the local
 * dashboard activity. onFailure takes its message from the task's exception, reports null for the
 * pair and shows the message. onSuccess expects a SimpleRestApi.SimpleResult. On status 200 it
 * parses the body's "data" object into a Linktest and reports it. Other statuses only show a
 * dialog and report nothing.
 */
package app.dashboard;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;
import com.google.gson.Gson;

import my.data.Linktest;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

import org.json.JSONException;
import org.json.JSONObject;

public class LinktestListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final LocalDashboardActivity activity;
    /**
     * Passed unchanged with every reportLinkTest call this listener makes.
     */
    public final String firstArg, secondArg;

    public LinktestListener(LocalDashboardActivity activity, String firstArg, String secondArg) {
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Reports null for the pair first, then shows the dialog.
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
        LocalDashboardActivity.reportLinkTest(activity, firstArg, secondArg, null);
        activity.showErrorDialog(detailed_message);
    }

    @Override
    public void onSuccess(Object result_) {
        SimpleRestApi.SimpleResult ret = (SimpleRestApi.SimpleResult) result_;
        if (ret.statusCode == 200) {
            Linktest event = null;
            try {
                // The body must look like {"data":{...}}; only the inner object is converted.
                JSONObject json = (new JSONObject(ret.detailed_message)).getJSONObject("data");

                Gson gson = new Gson();
                event = gson.fromJson(json.toString(), Linktest.class);

            } catch (JSONException e1) {
                // A parse failure is only printed and shows no dialog; event stays null and is
                // reported as null below.
                e1.printStackTrace();
            }

            final Linktest info = event;
            // Runs after both a successful parse and a caught JSONException.
            LocalDashboardActivity.reportLinkTest(activity, firstArg, secondArg, info);
        } else {
            // Falls back to, for example, "(unknown error 403)" when a 403 response has no body.
            String msg = (ret.detailed_message == null) ? "(unknown error " + ret.statusCode + ")" : ret.detailed_message;
            activity.showErrorDialog(msg);
        }
    }
}
