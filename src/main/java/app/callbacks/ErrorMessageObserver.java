/*
 * Shows error text on the login screen and starts password resets. As an observer it turns each
 * ErrorInfo into the screen's error text view, putting localized strings in place of two kinds of
 * raw text. As the forgot-password dialog's email listener it starts a reset task on the
 * activity's view model.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.Login.Activity_Login_View;
import com.melberel.pelvato.R;

import java.util.Objects;

import app.dialog.ForgotPasswordDialog;
import app.ui.LoginViewModel;
import app.ui.ResetPasswordTask;
import app.ui.SettingsTaskCallback;

public final class ErrorMessageObserver implements Observer, ForgotPasswordDialog.EmailListener {
    public final Activity_Login_View activity;

    public ErrorMessageObserver(Activity_Login_View activity)  {
        this.activity = activity;
    }
    @Override
    public void onEmailSubmitted(String str) {
        LoginViewModel loginViewModel = this.activity.viewModel;
        Objects.requireNonNull(loginViewModel);
        // The task becomes the view model's current task. SettingsTaskCallback reports back to
        // that same view model, and the submitted address is passed as the last argument.
        loginViewModel.currentTask = new ResetPasswordTask(loginViewModel, LoginViewModel.mainHandler, new SettingsTaskCallback(loginViewModel), false, str);
        loginViewModel.setLoading(true);
        loginViewModel.setErrorMessage("");
    }
    @Override
    public void onChanged(Object obj) {
        Activity_Login_View loginView = this.activity;
        LoginViewModel.ErrorInfo info = (LoginViewModel.ErrorInfo) obj;
        Objects.requireNonNull(loginView);

        // A null value counts as code 0 with an empty message, so it hides the text view instead
        // of throwing.
        int i = info == null ? 0 : info.code;
        String errorMessage = info == null ? "" : info.message;
        if (errorMessage.isEmpty()) {
            // In Android, 8 is View.GONE and 0 below is View.VISIBLE.
            loginView.binding.errorTextView.setVisibility(8);
        } else {
            // Replace known raw error texts with localized messages
            if (i == 403 && errorMessage.startsWith("Signature expired")) {
                errorMessage = loginView.getString(R.string.LoginAccessDeniedMessage);
            } else if (i == 0 && (errorMessage.startsWith("Unable to resolve host") || errorMessage.startsWith("failed to connect to"))) {
                errorMessage = loginView.getString(R.string.LoginNetworkErrorMessage);
            }
            loginView.binding.errorTextView.setVisibility(0);
            loginView.binding.errorTextView.setText(errorMessage);
        }

    }
}
