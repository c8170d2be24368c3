/*
 * Runs the account-creation call. getResult builds a CreateUser body from the form fields, sends
 * it through an API Gateway client generated for FalconApi, and parses the JSON reply into a
 * UserId. The handler and listener go to the EzmAsyncTask base, and the activity argument is not
 * stored.
 */
package com.melberel.melberelCloud.Login;

import com.google.gson.JsonElement;
import android.os.Handler;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.lorsara.util.pelvato.model.CreateUser;
import com.lorsara.util.pelvato.model.UserId;

import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;

import config.EzmEndpoints;

import pelvato.api.FalconApi;

public class CreateAccountTask extends EzmAsyncTask {
    public final String email;
    public final String password;
    public final String firstName;
    public final String lastName;
    public final String region;

    public CreateAccountTask(
            Activity_CreateAccount activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener,
            String aEmail, String aPassword,
            String aFirstName, String aLastName,
            String aRegion) {
        super(handler, listener);
        email = aEmail;
        password = aPassword;
        firstName = aFirstName;
        lastName = aLastName;
        region = aRegion;
    }

    @Override
    public void setFinish() {}

    @Override
    public Object getResult() throws Exception {
        // The timestamp is the client clock in milliseconds at request time, and the two null
        // fields are left unset in the body.
        Long timeStamp = System.currentTimeMillis();
        CreateUser userInput = new CreateUser(email, password,
                firstName, lastName,
                region,
                null, null, timeStamp);
        // The production endpoint is the default, and dev builds override it. Staging is checked
        // first, then mini-cloud, which uses the address discovery wrote into
        // EzmEndpoints.miniCloudUrl, and the development host otherwise. If both the staging and
        // mini-cloud checks are true, staging wins.
        ApiClientFactory factory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
        if (EzmConfigs.isTargetDev()) {
            String url = EzmConfigs.isTargetStaging() ? "https://staging.cloud.example" : EzmConfigs.isTargetMiniCloud() ? EzmEndpoints.miniCloudUrl : "https://dev.cloud.example";
            factory.endpoint(url);
        }
        FalconApi api = factory.build(FalconApi.class);
        JsonElement executionResult = api.createUser(EzmConfigs.getCreateUserUrl(), userInput);

        // The raw JSON element is mapped onto UserId, whose code and message the listener then
        // reads.
        return EzmGsonUtils.parseJsonResult(UserId.class, executionResult);
    }
}
