/*
 * Receives the outcome of the account-creation request for Activity_CreateAccount. Failures and
 * non-200 replies go back to the sign-up form's presenter, which stops loading and shows the text.
 * A 200 reply opens a confirmation dialog whose button listener carries the email and password of
 * this request. Every path ends by clearing the activity's asyncTask reference.
 */
package com.melberel.melberelCloud.Login;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.UserId;

import my.util.EzmAsyncTask;

import app.ui.dispatch2.CallbackDispatcher;

import app.dialog.RegularDialog;

import app.callbacks.ActionClickListener;

public class CreateAccountListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final Activity_CreateAccount account;
    public final Activity_CreateAccount.Marker callback;
    public final String email;
    public final String password;

    public CreateAccountListener(Activity_CreateAccount activity, String aEmail, String aPassword, Activity_CreateAccount.Marker aCallback)
    {
        account = activity;
        email = aEmail;
        password = aPassword;
        callback = aCallback;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // A fixed placeholder text is used when the error carries no detailed message.
        String description = error.detailed_message != null? error.detailed_message : "(unknown error)";
        if (this.callback != null) {
            // This cast relies on the callback being a CallbackDispatcher whose target is the
            // CreateAccountFragment, and any other type fails with a ClassCastException. With a
            // null callback nothing is shown.
            CreateAccountFragment fragment = (CreateAccountFragment) ((CallbackDispatcher) this.callback).target;
            fragment.presenter.setLoading(false);
            fragment.presenter.showError(description);
        }
        account.asyncTask = null;
    }

    @Override
    public void onSuccess(Object result) {
        UserId response = (UserId)result;

        if (response.code == 200) {
            String appName = account.getResources().getString(R.string.app_name);
            String message = account.getResources().getString(R.string.SingUpSuccessMessage);
            String buttonText = account.getResources().getString(R.string.OK);
            ActionClickListener listener = new ActionClickListener(account, password, email, 0);

            // The dialog is stored on the activity, and its OK button gets the listener built from
            // this request's email and password.
            RegularDialog dialog = new RegularDialog(account, appName, message, buttonText);
            dialog.positiveButton.setOnClickListener(listener);
            account.regularDialog = dialog;
            dialog.dialog.show();
        } else {
            String errorMessage = response.message;

            // 409: the account already exists
            if (response.code == 409) {
                // Only code 409 is replaced with a localized text. Every other non-200 code shows
                // the server's own message unchanged.
                errorMessage = account.getResources().getString(R.string.create_account_conflict);
            }

            if (this.callback != null) {
                CreateAccountFragment fragment = (CreateAccountFragment) ((CallbackDispatcher) this.callback).target;
                fragment.presenter.setLoading(false);
                fragment.presenter.showError(errorMessage);
            }
        }

        // This runs for both 200 and error replies, so the activity never keeps a reference to a
        // finished task.
        account.asyncTask = null;
    }
}
