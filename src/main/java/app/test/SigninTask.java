/*
 * Signs in with a username and password against the cloud API and returns the parsed User2 as the
 * task result. getResult builds a new FalconApi client on each call, with only the endpoint from
 * EzmEndpoints.cloudApiUrl() set, then calls login and parses the reply. setFinish has no cleanup
 * to do, and the activity passed to the constructor is not kept.
 */
package app.test;

import config.EzmEndpoints;
import android.os.Handler;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.melberel.melberelCloud.test.SigninTestActivity;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.User2;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;

public class SigninTask extends EzmAsyncTask {

    public final String username;
    public final String password;

    public SigninTask(SigninTestActivity activity, Handler handler,
                                    EzmAsyncTask.PelvaToTaskResultListener listener,
                                    String username, String password) {
        super(handler, listener);
        this.username = username;
        this.password = password;
    }

    @Override
    public Object getResult() throws Exception {
        ApiClientFactory factory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
        FalconApi client = factory.build(FalconApi.class);

        JsonElement result = client.login(username, password, null);

        // The reply is parsed as a single User2 object, not as a list like the org-list replies.
        return EzmGsonUtils.parseJsonResult(User2.class, result);
    }

    @Override
    public void setFinish() {

    }
}
