/*
 * Lets a user who signed in with an account change their password by typing the old password once
 * and the new one twice. When the screen opens, the stored old password is read from the login
 * activity. Three text watchers keep copies of the fields current and enable Save only when all
 * three are filled. Save checks the input locally, then builds a ChangePasswordTask that reports
 * to ChangePasswordResultListener, while the inputs are locked and a loading overlay is shown. Eye
 * icons switch each field between masked and plain text, and onStop cancels a running task when
 * the screen is finishing.
 */
package com.melberel.melberelCloud.QuariVia.UserProfile;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.tasks.ChangePasswordResultListener;
import app.account.tasks.ChangePasswordTask;
import app.base.FragmentHostActivity;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.pelvato.R;

import java.lang.ref.WeakReference;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class ChangePasswordActivity extends FragmentHostActivity implements View.OnClickListener {

    //handler
    public static Handler uiHandler = new Handler();

    //View
    public TextView errorView, saveView;
    public ImageView oldPassToggle, newPassToggle, confirmPassToggle;
    public EditText oldPassInput, newPassInput, confirmPassInput;
    public ConstraintLayout loadingLayout;

    //Data
    public Pair<String, String> credentials;
    /**
     * These fields mirror the three inputs and are rewritten after every edit. They start empty,
     * so the checks in onClick never see null.
     */
    public String oldPassText = "", newPassText = "", confirmPassText = "";

    //Task
    public EzmAsyncTask changeTask = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();

                break;
            case R.id.tv_save:

                //Hide keyboard
                EzmUtils.hideKeyboard(this, saveView);

                // With no stored credentials the old password cannot be checked, so Save is
                // ignored and no message is shown.
                if (credentials == null)
                    return;

                // Holds the message of the first rule that fails. A wrong old password and a
                // confirmation mismatch share one message. A new password shorter than 8
                // characters, such as 7, gets a different message, while 8 passes. For example, a
                // matching old password with new and confirm both "abcd1234" leaves this null.
                String checkRet = null;

                //verify
                if (!oldPassText.equals(credentials.second) || !newPassText.equals(confirmPassText))
                    checkRet = getString(R.string.PasswordnorMatchMessage);
                else if (newPassText.length() < 8)
                    checkRet = getString(R.string.PasswordInvalidMessage);

                //Alert result
                if (checkRet != null) {
                    // The error is shown and no task is built, so the inputs stay editable for a
                    // retry.
                    showError(checkRet);
                    return;
                }

                //Create task
                String password = newPassText;

                // A task that is neither finished nor canceled is still running, so a second tap
                // cannot start a parallel change.
                if (changeTask != null && !changeTask.isFinished() && !changeTask.isCanceled())
                    return;

                // The task is stored in changeTask so the guard above and onStop can find it. It
                // receives the new password, and its result goes to a listener bound to this
                // activity.
                changeTask = new ChangePasswordTask(this, uiHandler, new ChangePasswordResultListener(this), password);
                // Disables the three inputs and Save and shows the overlay; only
                // setInputsLoading(false) unlocks them again.
                setInputsLoading(true);

                break;
            case R.id.iv_old_pass: {

                // A null transformation means the text is currently plain, so the tap masks it and
                // shows the eye icon; otherwise the mask is removed and eye_slash is shown. Focus
                // and the cursor return to the end of the text after the switch. The two cases
                // below do the same for the other fields.
                boolean show = oldPassInput.getTransformationMethod() == null;

                oldPassInput.setTransformationMethod(show ? new PasswordTransformationMethod() : null);
                oldPassInput.requestFocus();
                oldPassInput.setSelection(oldPassInput.getText().length());

                oldPassToggle.setImageDrawable(getDrawable(show ? R.drawable.eye : R.drawable.eye_slash));
            }

            break;
            case R.id.iv_new_pass: {

                boolean show = newPassInput.getTransformationMethod() == null;

                newPassInput.setTransformationMethod(show ? new PasswordTransformationMethod() : null);
                newPassInput.requestFocus();
                newPassInput.setSelection(newPassInput.getText().length());

                newPassToggle.setImageDrawable(getDrawable(show ? R.drawable.eye : R.drawable.eye_slash));
            }

            break;
            case R.id.iv_new_pass2: {

                boolean show = confirmPassInput.getTransformationMethod() == null;

                confirmPassInput.setTransformationMethod(show ? new PasswordTransformationMethod() : null);
                confirmPassInput.requestFocus();
                confirmPassInput.setSelection(confirmPassInput.getText().length());

                confirmPassToggle.setImageDrawable(getDrawable(show ? R.drawable.eye : R.drawable.eye_slash));
            }

            break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Pan the window so the focused input stays visible
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_user_password_change);

        //View
        errorView = findViewById(R.id.tv_errors);
        saveView = findViewById(R.id.tv_save);
        TextView backView = findViewById(R.id.tv_back);

        saveView.setOnClickListener(this);
        backView.setOnClickListener(this);

        oldPassToggle = findViewById(R.id.iv_old_pass);
        newPassToggle = findViewById(R.id.iv_new_pass);
        confirmPassToggle = findViewById(R.id.iv_new_pass2);

        oldPassToggle.setOnClickListener(this);
        newPassToggle.setOnClickListener(this);
        confirmPassToggle.setOnClickListener(this);

        oldPassInput = findViewById(R.id.et_old_pass);
        newPassInput = findViewById(R.id.et_new_pass);
        confirmPassInput = findViewById(R.id.et_new_pass2);

        // Each watcher copies its field into the matching string and recomputes the Save state, so
        // the button follows edits in any of the three fields.
        oldPassInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                oldPassText = s.toString();
                setSaveEnabled(!oldPassText.isEmpty()
                        && !newPassText.isEmpty()
                        && !confirmPassText.isEmpty());
            }
        });

        newPassInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                newPassText = s.toString();
                setSaveEnabled(!oldPassText.isEmpty()
                        && !newPassText.isEmpty()
                        && !confirmPassText.isEmpty());
            }
        });

        confirmPassInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmPassText = s.toString();
                setSaveEnabled(!oldPassText.isEmpty()
                        && !newPassText.isEmpty()
                        && !confirmPassText.isEmpty());
            }
        });

        loadingLayout = findViewById(R.id.cl_loading);

        //get credentials hold in login page
        WeakReference<Activity_Login> activityRef = Activity_Login.currentActivity;
        Activity_Login activity = activityRef == null ? null : activityRef.get();

        // Null when the login activity is missing, finishing or destroyed, or when the sign-in
        // type is not Account. Otherwise its account name and password are captured once here, and
        // later changes on the login screen are not seen.
        credentials = activity == null
                || activity.isFinishing()
                || activity.isDestroyed()
                || EzmUtils.getSigninType() != EzmUtils.SigninType.Account ?
                null :
                new Pair<>(activity.accountName, activity.accountPassword);

        applyStatusBarPadding(findViewById(R.id.padding_topview), false);
        // Runs after layout. The old password field gets focus so the user types it in.
        backView.post(()->oldPassInput.requestFocus());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a finishing screen cancels its task; a plain stop, such as moving to the
        // background, leaves the task running.
        if (isFinishing()) {
            if (changeTask != null
                    && !changeTask.isFinished()
                    && !changeTask.isCanceled()) {
                changeTask.cancel();
            }
            // Removes every pending callback and message on the shared static handler, not only
            // those posted for this instance.
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Also forces Save visible and dims it to half opacity while it is disabled.
     */
    public final void setSaveEnabled(boolean enable) {
        saveView.setVisibility(View.VISIBLE);
        saveView.setEnabled(enable);
        saveView.setAlpha(enable ? 1 : 0.5f);
    }

    public final void showError(String errorMessage) {
        // A null or empty message hides the error line instead of showing blank text.
        if (errorMessage == null || errorMessage.isEmpty()) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(errorMessage);
        }
    }

    public final void setInputsLoading(boolean isLoading) {
        saveView.setEnabled(!isLoading);
        oldPassInput.setEnabled(!isLoading);
        newPassInput.setEnabled(!isLoading);
        confirmPassInput.setEnabled(!isLoading);
        loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
