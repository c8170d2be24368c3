/*
 * Finishes a sign-in request on Activity_Login. Failures and non-200 replies are reported through
 * showLoginError, and both outcomes stop the loading indicator and clear currentTask. A 200 reply
 * does nothing further here.
 */
package com.melberel.melberelCloud.Login;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

public class LoginResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final Activity_Login login;

    public LoginResultListener(Activity_Login l) {
        login = l;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        Activity_Login.LoginError type;
        // An ApiClientException is reported as an API error, and any other exception counts as
        // unknown.
        if (error.exception instanceof ApiClientException)
            type = Activity_Login.LoginError.API_ERROR;
        else
            type = Activity_Login.LoginError.UNKNOWN_ERROR;
        login.showLoginError(type, (error.detailed_message != null)? error.detailed_message : error.code, error.status);

        login.loginPresenter.setLoading(false);
        login.currentTask = null;
    }

    @Override
    public void onSuccess(Object result) {
        StatusCode loginResult = (StatusCode) result;
        if (loginResult.code != 200) {
            // Without a detailed message, the text becomes the message plus the code, for example
            // "Forbidden (403)".
            String errorMessage = (loginResult.detailed_message != null)?
                    loginResult.detailed_message :
                    loginResult.message + " (" + loginResult.code + ")";
            login.showLoginError(Activity_Login.LoginError.API_ERROR, errorMessage, 0);
        }
        login.loginPresenter.setLoading(false);
        login.currentTask = null;
    }
}
