package app.ui;

import android.os.Handler;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import config.EzmEndpoints;
import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Background task that asks the API to send a password reset for email. The view model argument is
 * not kept.
 */
public class ResetPasswordTask extends EzmAsyncTask{
    public final String email;

    public ResetPasswordTask(LoginViewModel p, Handler h, PelvaToTaskResultListener action, boolean uiThread, String email) {
        super(h, action, uiThread);
        this.email = email;
    }

    @Override
    public void setFinish() {
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi client;
        ApiClientFactory factory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
        // Dev targets are checked in order staging, mini cloud, then dev, so a build flagged as
        // both staging and mini cloud uses staging. A non-dev target leaves the endpoint as
        // ApiClientFactory set it.
        if (EzmUtils.isFakeJsonOn() && !EzmUtils.isFakeOffline()) {
            factory.endpoint("");
        } else if (EzmConfigs.isTargetDev()) {
            if (EzmConfigs.isTargetStaging()) {
                factory.endpoint("https://staging.cloud.example");
            } else if (EzmConfigs.isTargetMiniCloud()) {
                factory.endpoint(EzmEndpoints.miniCloudUrl);
            } else {
                factory.endpoint("https://dev.cloud.example");
            }
        }
        client = factory.build(FalconApi.class);
        // Exceptions from the request or the parse propagate out of getResult.
        Object result = client.requestPasswordReset(email, EzmConfigs.getResetPassUrl());
        return (StatusCode) EzmGsonUtils.parseJsonResult(StatusCode.class, result);
    }
}
