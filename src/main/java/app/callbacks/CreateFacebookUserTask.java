/*
 * Creates an account from a Facebook access token: getResult fills a CreateFacebookUser payload
 * with the token, the country and the current time in milliseconds as the privacy-policy time,
 * sends it to the create-user URL through a FalconApi client, and parses the JSON reply into a
 * UserId. The handler and result listener go to the base class, and setFinish does nothing.
 */
package app.callbacks;

import com.google.gson.JsonElement;
import android.os.Handler;

import config.EzmEndpoints;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.melberel.melberelCloud.Login.Activity_CreateAccount_OAuth;
import com.lorsara.util.pelvato.model.CreateFacebookUser;
import com.lorsara.util.pelvato.model.UserId;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;

public class CreateFacebookUserTask extends EzmAsyncTask {
    public final String accessToken;
    public final String country;

    public CreateFacebookUserTask(Activity_CreateAccount_OAuth activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener, String accessToken, String country) {
        super(handler, listener);
        this.accessToken = accessToken;
        this.country = country;
    }

    @Override
    public Object getResult() throws Exception {
        CreateFacebookUser payload = new CreateFacebookUser();
        payload.access_token = this.accessToken;
        payload.country = this.country;
        payload.privacy_policy_time = System.currentTimeMillis();
        // The client starts with the default cloud API URL; when isTargetDev is true the second
        // endpoint call replaces it, with staging checked before mini-cloud, so staging wins when
        // both flags are set and the plain dev host is the fallback.
        ApiClientFactory factory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
        if(EzmConfigs.isTargetDev()){
            String url = "";
            if(EzmConfigs.isTargetStaging()){
                url = "https://falcon.staging.vendor.example";
            }else if(EzmConfigs.isTargetMiniCloud()){
                url = EzmEndpoints.miniCloudUrl;
            }else{
                url = "https://falcon.dev.vendor.example";
            }
            factory.endpoint(url);
        }
        FalconApi api = factory.build(FalconApi.class);
        JsonElement result = api.createFacebookUser(EzmConfigs.getCreateUserUrl(), payload);
        Object obj = EzmGsonUtils.parseJsonResult(UserId.class, result);
        return obj;
    }

    @Override
    public void setFinish() {   }
}
