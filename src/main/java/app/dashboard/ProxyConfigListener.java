/*
 * Handles the response to a request for the local web proxy configuration and passes the parsed
 * ProxyConfig, or null, to LocalWebProxySettingActivity.applyProxyConfig. A 404 status calls
 * fetchProxySettings on the activity instead, and any other status below or above 200 returns
 * without updating the screen.
 */
package app.dashboard;

import android.os.Handler;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.google.gson.Gson;

import java.util.Objects;

import my.data.ProxyConfig;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyConfigListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final LocalWebProxySettingActivity activity;

    public ProxyConfigListener(LocalWebProxySettingActivity thisActivity) {
        this.activity = thisActivity;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // The error details are not used further; every failure applies a null config, the same as
        // an unparseable success.
        Exception e = error.exception;
        if (e instanceof ApiClientException) {
            ApiClientException ex = (ApiClientException) e;
            Objects.requireNonNull(ex);
        } else if (e != null) {
            e.getMessage();
        }
        LocalWebProxySettingActivity.applyProxyConfig(this.activity, null);
    }

    @Override
    public void onSuccess(Object result) {
        ProxyConfig proxyConfig;
        SimpleRestApi.SimpleResult sr = (SimpleRestApi.SimpleResult) result;
        // Only 200 reaches parsing; 404 triggers fetchProxySettings, and any other code returns
        // without calling applyProxyConfig.
        if (sr.statusCode != 200) {
            if (sr.statusCode == 404) {
                Handler handler = LocalWebProxySettingActivity.mainHandler;
                activity.fetchProxySettings();
                return;
            }
            return;
        }
        try {
            // The body must be JSON with a data object; on a parse error the exception is printed
            // and a null config is applied.
            JSONObject json = new JSONObject(sr.detailed_message);
            JSONObject data = json.getJSONObject("data");
            Gson gson = new Gson();
            proxyConfig = gson.fromJson(data.toString(), ProxyConfig.class);
        } catch (JSONException e) {
            e.printStackTrace();
            proxyConfig = null;
        }
        LocalWebProxySettingActivity.applyProxyConfig(this.activity, proxyConfig);
    }
}
