/*
 * Loads host details into the proxy setting screen. With a 200 status, the body's "data" object is
 * turned into a HostInfo with Gson and passed to applyHostInfo. If the request fails,
 * applyHostInfo gets null instead. The boolean constructor argument has no effect on this
 * listener.
 */
package app.dashboard;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.google.gson.Gson;

import my.data.HostInfo;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

import org.json.JSONException;
import org.json.JSONObject;

public class HostInfoListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final LocalWebProxySettingActivity activity;
    public HostInfoListener(LocalWebProxySettingActivity activity, boolean flag) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        SimpleRestApi.SimpleResult simpleResult = (SimpleRestApi.SimpleResult) result;
        // Any status other than 200 leaves the activity untouched, without even a null apply.
        if (simpleResult.statusCode == 200) {
            HostInfo info = null;
            try {
                JSONObject main = new JSONObject(simpleResult.detailed_message);
                JSONObject jsonObject = main.getJSONObject("data");
                info = new Gson().fromJson(jsonObject.toString(), HostInfo.class);
            } catch (JSONException e) {
                // A body that is not JSON or has no "data" object leaves info null, and
                // applyHostInfo is still called with that null.
                e.printStackTrace();
            }
            LocalWebProxySettingActivity.applyHostInfo(activity, info);
        }

    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        if (error.exception instanceof ApiClientException) {
            ApiClientException e1 = (ApiClientException) error.exception;
        } else if (error.exception != null) {
            String msg = error.exception.getMessage();
        }
        LocalWebProxySettingActivity.applyHostInfo(activity, null);
    }
}
