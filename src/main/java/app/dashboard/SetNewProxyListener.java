/*
 * Handles the reply to a new-proxy request. Only a 404 status triggers work: it builds an
 * IptableRule from the config's http entry, or the https entry if there is no http entry. It
 * queues a SetIptableRuleTask in applyTasks and, when that entry is enabled, submits the entry's
 * host twice. A 404 without either entry, or any request failure, sets apiFailed. Other statuses
 * do nothing.
 */
package app.dashboard;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;

import my.data.HostInfo;
import my.data.IptableRule;
import my.data.ProxyConfig;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;

public class SetNewProxyListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final LocalDashboardActivity activity;
    public final ProxyConfig config;
    public SetNewProxyListener(LocalDashboardActivity activity, ProxyConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onSuccess(Object result) {
        SimpleRestApi.SimpleResult simpleResult = (SimpleRestApi.SimpleResult) result;
        if (simpleResult.statusCode == 404) {
            ProxyConfig.http httpInfo = config.httpInfo;
            // The https entry is used only when the config has no http entry.
            if (httpInfo == null) httpInfo = config.httpsInfo;
            if (httpInfo != null) {
                IptableRule rule = new IptableRule();
                // Enabled writes "proxy1 proxy2" and disabled writes "none none";
                // IptableRuleListener reads the first as enabled.
                rule.use_profile = httpInfo.enable.booleanValue() ? "proxy1 proxy2" : "none none";
                ActivityResultListener listener = new ActivityResultListener(activity);
                SetIptableRuleTask task = new SetIptableRuleTask(activity, LocalDashboardActivity.mainHandler, false, listener, rule);
                activity.setLoading(true);
                // The task is only added to applyTasks here, not executed in this method, while
                // the loading indicator is already switched on.
                synchronized (activity.applyTasks) {
                    activity.applyTasks.add(task);
                }
                if (httpInfo.enable) {
                    HostInfo info = new HostInfo();
                    info.port = httpInfo.port;
                    info.ip = httpInfo.ip;
                    // Both calls pass the same HostInfo holding the entry's port and ip, and only
                    // the boolean argument differs.
                    activity.submitHostInfo(info, true);
                    activity.submitHostInfo(info, false);
                }
            } else {
                activity.apiFailed = true;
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
        activity.apiFailed = true;
    }

}
