/*
 * Handles responses to a link test request for one network device on LocalDashboardActivity, going
 * by the status code. A 200 parses the data object into LinkTestInfo and binds it; a 202 schedules
 * reportLinkTest again; any other status, or a failed task, shows an error dialog. The network id,
 * device id and Linktest are used only to repeat that call with the same arguments.
 */
package app.dashboard;

import android.os.Handler;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;
import com.google.gson.Gson;

import java.util.Objects;

import my.data.LinkTestInfo;
import my.data.Linktest;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkTestResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final LocalDashboardActivity activity;
    public final String networkId;
    public final String deviceId;
    public final Linktest linkTest;

    public LinkTestResultListener(LocalDashboardActivity thisActivity, String networkId, String deviceId, Linktest linkTest) {
        this.activity = thisActivity;
        this.networkId = networkId;
        this.deviceId = deviceId;
        this.linkTest = linkTest;
    }

    @Override
    public void onSuccess(Object result) {
        LinkTestInfo linkInfo;
        SimpleRestApi.SimpleResult sr = (SimpleRestApi.SimpleResult) result;
        // A 200 body must be JSON with a data object; on a parse error the JSONException is
        // printed and bindLinkTestInfo still runs, with null.
        if (sr.statusCode == 200) {
            linkInfo = null;
            try {
                JSONObject json = new JSONObject(sr.detailed_message);
                JSONObject data = json.getJSONObject("data");
                Gson gson = new Gson();
                linkInfo = gson.fromJson(data.toString(), LinkTestInfo.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.bindLinkTestInfo(linkInfo);
        } else if (sr.statusCode != 202) {
            String message = sr.detailed_message;
            if (message == null) {
                message = "(unknown error " + sr.statusCode + ")";
            }
            this.activity.showErrorDialog(message);
        } else {
            // result not ready yet: poll again later
            Handler handler = LocalDashboardActivity.mainHandler;
            // The repeat runs on the main handler 2000 ms later; each further 202 leads back here
            // and schedules another one, so polling goes on until a different status arrives.
            handler.postDelayed(() -> LocalDashboardActivity.reportLinkTest(this.activity, this.networkId, this.deviceId, this.linkTest), 2000L);
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        String message;
        // The dialog text is, in order of preference, the API client's error message, the
        // exception's message, or a fixed text when the task carried no exception.
        Exception e = error.exception;
        if (e instanceof ApiClientException) {
            ApiClientException ex = (ApiClientException) e;
            Objects.requireNonNull(ex);
            message = ex.getErrorMessage();
        } else if (e != null) {
            message = e.getMessage();
        } else {
            message = "(unknown error)";
        }
        Objects.requireNonNull(activity);
        activity.showErrorDialog(message);
    }
}
