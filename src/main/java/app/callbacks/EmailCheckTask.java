/*
 * Checks an e-mail address against the cloud by calling FalconApi.login and parsing any reply as a
 * User2.
 */
package app.callbacks;

import com.google.gson.JsonElement;
import config.EzmEndpoints;
import android.os.Handler;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.lorsara.util.pelvato.model.User2;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;

public class EmailCheckTask extends EzmAsyncTask {
    public final String email;

    public EmailCheckTask(CreateAccountFragment fragment, Handler handler, EzmAsyncTask.PelvaToTaskResultListener listener, String email) {
        super(handler, listener);
        this.email = email;
    }

    @Override
    public Object getResult() throws Exception {
        // Probes whether the e-mail is already registered
        JsonElement result = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl()).build(FalconApi.class).login(this.email, "PLACEHOLDER_PASSWORD", null);
        Object obj = EzmGsonUtils.parseJsonResult(User2.class, result);
        return obj;
    }

    @Override
    public void setFinish() {   }
}
