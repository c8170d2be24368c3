/*
 * Routes the outcome of an EzmAsyncTask to a LoginViewModel. Failures and non-200 status codes go
 * to reportError. Both paths then turn loading off and clear currentTask.
 */
package app.ui;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.lorsara.util.pelvato.model.StatusCode;

import my.util.EzmAsyncTask;

/**
 * Reports the result of a cloud task to its owner.
 */
public class SettingsTaskCallback implements EzmAsyncTask.PelvaToTaskResultListener {

    public final LoginViewModel owner;

    public SettingsTaskCallback(LoginViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // ApiClientException becomes API_ERROR; any other exception, including a null one, becomes
        // UNKNOWN_ERROR.
        LoginViewModel.ErrorType type = error.exception instanceof ApiClientException ? LoginViewModel.ErrorType.API_ERROR : LoginViewModel.ErrorType.UNKNOWN_ERROR;
        // detailed_message is preferred, with code as the fallback text.
        owner.reportError(type, error.detailed_message != null ? error.detailed_message : error.code, error.status);
        owner.setLoading(false);
        owner.currentTask = null;
    }

    @Override
    public void onSuccess(Object result) {
        // result must be a StatusCode. A non-200 code is still reported as an error, with status
        // 0; for example, code 404 with no detailed message reads as its message plus " (404)".
        StatusCode status = (StatusCode) result;
        if (status.code != 200) {
            // use status code and message
            owner.reportError(LoginViewModel.ErrorType.API_ERROR,
                    status.detailed_message != null ? status.detailed_message: status.message + " (" + status.code + ")", 0);
        }
        owner.setLoading(false);
        owner.currentTask = null;
    }
}
