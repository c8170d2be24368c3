/*
 * Reflects the device's iptable rule on the proxy setting screen. A 200 body's "data" object is
 * parsed into an IptableRule. Its use_profile then decides whether the enable switch is checked
 * and whether the input fields can be edited. If the request fails, applyHostInfo is called with
 * null, the same fallback that HostInfoListener uses.
 */
package app.dashboard;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.google.gson.Gson;

import my.data.IptableRule;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

import org.json.JSONException;
import org.json.JSONObject;

public class IptableRuleListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final LocalWebProxySettingActivity activity;
    public IptableRuleListener(LocalWebProxySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        SimpleRestApi.SimpleResult simpleResult = (SimpleRestApi.SimpleResult) result;
        if (simpleResult.statusCode == 200) {
            IptableRule rule = null;
            try {
                JSONObject main = new JSONObject(simpleResult.detailed_message);
                JSONObject jsonObject = main.getJSONObject("data");
                rule = new Gson().fromJson(jsonObject.toString(), IptableRule.class);
            } catch (JSONException e) {
                // A malformed body leaves rule null, so the switch and fields keep their current
                // state.
                e.printStackTrace();
            }
            if (rule != null) {
                // the proxy counts as enabled when either proxy profile is in use
                boolean proxyEnabled = rule.use_profile.contains("proxy2") || rule.use_profile.contains("proxy1");
                // For example, use_profile "proxy1 proxy2" checks the switch, while "none none"
                // unchecks it; these are the two values SetNewProxyListener writes.
                activity.enableSwitch.setChecked(proxyEnabled);
                activity.setFieldsEnabled(proxyEnabled);
            }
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
