/*
 * First step of account creation: the user types an email, and the register button is enabled only
 * while the trimmed text is non-blank. On register, a badly formed email shows an inline error
 * without any network call. A well-formed one is checked against the cloud auth endpoint. A 404
 * reply stores the email on the host Activity_CreateAccount and moves to step 2; a success or any
 * other error marks the email as taken. The social and sign-in buttons hand straight off to the
 * host activity.
 */
package com.melberel.melberelCloud.Login;

import config.EzmEndpoints;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.EzmClouddevClient;
import com.lorsara.util.pelvato.model.User2;

import my.BaseFragment;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Fragment hosted by Activity_CreateAccount, which getRootActivity returns; that host keeps the
 * email and the step navigation across steps.
 */
public class Activity_CreateAccount_Step1 extends BaseFragment<Activity_CreateAccount> implements View.OnClickListener{

    private EditText et_email;
    private TextView tv_invalid_email;
    private Button btn_register;
    /**
     * Fixed password sent with the email only so that userAuthGet can be called. Only the reply's
     * success or failure status is used, never the account it returns.
     */
    private static final String DEFAULT_PASSWORD = "Example520";
    /**
     * Created along with the fragment and handed to EzmAsyncTask together with the result
     * listener.
     */
    private Handler mHandler = new Handler();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViews must run before setListeners, because the listeners are attached to the fields
        // that findViews fills.
        View view = inflater.inflate(R.layout.activity_create_account1, container, false);
        findViews(view);
        setListeners(view);
        TextView textView = view.findViewById(R.id.textview_terms_of_service);
        // LinkMovementMethod makes the links in the terms-of-service text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                EzmUtils.hideKeypad(getRootActivity());
                // The previous error is hidden first, so a stale message never stays next to a
                // fresh result.
                tv_invalid_email.setVisibility(View.GONE);
                String email = et_email.getEditableText().toString();
                // Only a well-formed email reaches the network check; any other input shows the
                // invalid-email text at once.
                if(EzmUtils.isValidEmail(email)){
                    checkEmailStatus(email);
                }
                else{
                    tv_invalid_email.setText(requireContext().getString(R.string.login_create_register_invalid));
                    tv_invalid_email.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_google:
                getRootActivity().tryGoogleRegister();
                break;
            case R.id.btn_facebook:
                getRootActivity().tryFacebookRegister();
                break;
            case R.id.btn_melberel:
                getRootActivity().tryMelberelRegister();
                break;
            case R.id.btn_account_signin:
                getRootActivity().trySigninAccount();
                break;
        }
    }
    private void findViews(View view) {
        et_email = view.findViewById(R.id.et_mail);
        tv_invalid_email = view.findViewById(R.id.tv_invalid_email);
        btn_register = view.findViewById(R.id.btn_register);
    }

    private void setListeners(final View view) {
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so the button state always follows the current text.
                checkEmptyInput();
            }
        });
        // One onClick serves every button and tells them apart by view id.
        btn_register.setOnClickListener(this);
        view.findViewById(R.id.btn_facebook).setOnClickListener(this);
        view.findViewById(R.id.btn_account_signin).setOnClickListener(this);
        view.findViewById(R.id.btn_google).setOnClickListener(this);
        view.findViewById(R.id.btn_melberel).setOnClickListener(this);
    }

    /**
     * Trimming makes whitespace-only input count as empty; for example "   " disables the button.
     * Until the first edit, the button keeps whatever state the layout gives it.
     */
    private void checkEmptyInput(){
        boolean isEmpty = et_email.getEditableText().toString().trim().isEmpty();
        if(isEmpty){
            btn_register.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.corner_create_account_button_disabled));
            btn_register.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_60alpha));
            btn_register.setEnabled(false);
        }
        else{
            btn_register.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.corner_create_account_button));
            btn_register.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
            btn_register.setEnabled(true);
        }
    }
    private void checkEmailStatus(final String email){
        //Just input a random password to check email first
        EzmAsyncTask.PelvaToTaskResultListener<User2> mListener = new EzmAsyncTask.PelvaToTaskResultListener<User2>() {
            @Override
            public void onSuccess(User2 result) {
                // The reply can arrive after the fragment is detached; without this check,
                // requireContext would throw.
                if (!isAdded()) return;
                // token has been verified, so email has been used.
                tv_invalid_email.setText(requireContext().getString(R.string.create_account_email_is_taken));
                tv_invalid_email.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
                if (!isAdded()) return;
                // 404 is the only status that lets registration continue: the email is saved on
                // the host before gotoStep2, so step 2 can read it back.
                if (taskError.status == 404) {
                    // email hasn't registered yet, keep going
                    getRootActivity().setEmail(email);
                    getRootActivity().gotoStep2();
                }
                else {
                    // treat any other error like email is taken
                    tv_invalid_email.setText(requireContext().getString(R.string.create_account_email_is_taken));
                    tv_invalid_email.setVisibility(View.VISIBLE);
                }
            }
        };
        new EzmAsyncTask<User2>(mHandler, mListener) {
            @Override
            protected User2 getResult() {
                // A new API client is built on each check, and the JSON reply is parsed into
                // User2.
                return EzmGsonUtils.parseJsonResult(User2.class,
                        new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl()).build(EzmClouddevClient.class).userAuthGet(email, DEFAULT_PASSWORD, null));
            }

            // No cleanup is needed once the task ends.
            @Override
            protected void setFinish() {
            }
        };



    }


}
