/*
 * Handles the result of a username and password sign-in. On success, createClient turns the
 * returned User2 into an API client, which is installed with EzmUtils.setEzmClient; if no client
 * is built, an error is logged and nothing is installed. On failure, the error code and status are
 * only logged.
 */
package app.test;

import android.util.Log;

import com.melberel.melberelCloud.test.SigninTestActivity;
import com.lorsara.util.pelvato.model.User2;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class SigninLoginListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final SigninTestActivity activity;

    public SigninLoginListener(SigninTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is expected to be the User2 parsed by the sign-in task.
        User2 user = (User2) result;
        FalconApi client = SigninTestActivity.createClient(activity, user);
        // A null client means no client could be built from this user, so none is installed.
        if (client == null) {
            Log.e("SigninTestAct", "login failed: AWS credential is null!");
            return;
        }
        EzmUtils.setEzmClient(client);
        Log.e("SigninTestAct", "login done.");
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        Log.e("SigninTestAct",
                "login failed: "+ error.code +" ("+ error.status +")");
    }
}
