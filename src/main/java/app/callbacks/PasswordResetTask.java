/*
 * Requests a password-reset email in the background and returns the parsed StatusCode. The cloud
 * API endpoint is chosen from the build settings. The request carries the email and the reset page
 * address from the configs.
 */
package app.callbacks;

import android.os.Handler;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.melberel.melberelCloud.Login.Activity_Login;
import com.lorsara.util.pelvato.model.StatusCode;

import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

import config.EzmEndpoints;

public class PasswordResetTask extends EzmAsyncTask {
    public final String email;

    public PasswordResetTask(Activity_Login activity, Handler handler,
                             PelvaToTaskResultListener listener,
                             boolean showLoadingDialog, String email) {
        // The third argument lets the caller choose whether the base task shows a loading dialog.
        super(handler, listener, showLoadingDialog);
        this.email = email;
    }

    @Override
    public Object getResult() throws Exception {
        String endpoint = "";

        // Starts from the cloud API endpoint, and each branch below only replaces it.
        ApiClientFactory builder = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
        // Fake and development targets override the default endpoint
        if (EzmUtils.isFakeJsonOn() && !EzmUtils.isFakeOffline()) {
            builder.endpoint(endpoint);
        } else if (EzmConfigs.isTargetDev()) {
            if (EzmConfigs.isTargetStaging()) {
                endpoint = "https://staging.cloud.example";
            } else if (EzmConfigs.isTargetMiniCloud()) {
                endpoint = EzmEndpoints.miniCloudUrl;
            } else {
                endpoint = "https://dev.cloud.example";
            }
            builder.endpoint(endpoint);
        }
        // The endpoint must be final before build, since the API client is built from the
        // factory's current settings.
        FalconApi api = builder.build(FalconApi.class);

        StatusCode statusCode = EzmGsonUtils.parseJsonResult(StatusCode.class,
                api.requestPasswordReset(email, EzmConfigs.getResetPassUrl()));
        return statusCode;
    }

    @Override
    public void setFinish() {}
}
