/*
 * Reads token, account and type from the launching intent, then shows the matching logo, note text
 * and a region picker that defaults to the first entry of R.array.regions. Pressing sign-up builds
 * the create-user task for the stored signinType with the token and chosen region, swaps the
 * button for a progress bar and hides any old error. From then on asyncTask is non-null, so
 * touches and back are swallowed until the activity finishes; onStop then cancels the task and
 * clears the static handler queue. Cancel returns RESULT_CANCELED.
 */
package com.melberel.melberelCloud.Login;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.base.FragmentHostActivity;
import app.callbacks.CreateMelberelUserTask;
import app.callbacks.CreateFacebookUserTask;
import app.callbacks.CreateGoogleUserTask;
import app.callbacks.MelberelSignupResultListener;
import app.callbacks.FacebookSignupResultListener;
import app.callbacks.GoogleSignupResultListener;
import app.databinding.SignUpBaseBinding;
import app.ui.callback.EventRelay;

import com.melberel.pelvato.R;

import java.util.Arrays;
import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * Confirms sign-up for an Melberel, Facebook or Google token. The user picks a region, and the
 * matching create-user task runs with it.
 */
public class Activity_CreateAccount_OAuth extends FragmentHostActivity implements View.OnClickListener {
    public EzmAsyncTask asyncTask = null;

    public ImageView logoView;
    public TextView signupInfoView;
    public TextView accountView;
    public TextView errorView;
    public Button signupButton;
    public ProgressBar progressBar;

    public EzmUtils.SigninType signinType = null;

    public String token;
    public String account;

    public List<String> regionList;
    public TextView regionView;
    /**
     * Set to the first region in onCreate; sign-up does nothing while it is empty.
     */
    public String selectedRegion = "";

    /**
     * Records that showError has made the error view visible, so a later showError(null) knows
     * there is something to hide.
     */
    public boolean errorShown = false;

    public static final Handler mainHandler = new Handler();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;

            case R.id.btn_signup:
                if (selectedRegion.isEmpty())
                    return;

                switch (signinType) {
                    case Melberel:
                        // Each branch passes the token both to the result listener and to the
                        // task, then setLoading(true) and showError(null) prepare the screen for
                        // the wait.
                        asyncTask = new CreateMelberelUserTask(this, mainHandler, new MelberelSignupResultListener(this, token), token, selectedRegion);
                        setLoading(true);
                        showError(null);
                        break;

                    case Facebook:
                        asyncTask = new CreateFacebookUserTask(this, mainHandler, new FacebookSignupResultListener(this, token), token, selectedRegion);
                        setLoading(true);
                        showError(null);
                        break;

                    case Google:
                        // The Google task takes the region before the token, the reverse of the
                        // other two constructors.
                        asyncTask = new CreateGoogleUserTask(this, mainHandler, new GoogleSignupResultListener(this, token), selectedRegion, token);
                        setLoading(true);
                        showError(null);
                        break;
                }
                break;

            case R.id.iv_menu:
            case R.id.tv_region:
                // The dialog is opened with the currently shown region text as its selection.
                new RegionPickerDialog(this, new EventRelay(this, 2),
                                       regionList.toArray(new String[0]))
                                       .showWithSelection(regionView.getText().toString());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SignUpBaseBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_create_account_oauth2, null, false);
        setContentView(binding.getRoot());

        progressBar = (ProgressBar) findViewById(R.id.pb_logging);
        errorView = (TextView) findViewById(R.id.tv_error);
        signupInfoView = (TextView) findViewById(R.id.tv_signup_info);
        accountView = (TextView) findViewById(R.id.tv_signup_account);

        TextView policyView = (TextView) findViewById(R.id.textview_terms_of_service);
        // LinkMovementMethod makes links inside the terms text clickable.
        policyView.setMovementMethod(LinkMovementMethod.getInstance());

        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        logoView = (ImageView) findViewById(R.id.iv_logo);

        cancelButton.setOnClickListener(this);
        signupButton = (Button) findViewById(R.id.btn_signup);
        signupButton.setOnClickListener(this);

        regionView = (TextView) findViewById(R.id.tv_region);
        regionView.setOnClickListener(this);
        ImageView menuView = (ImageView) findViewById(R.id.iv_menu);
        menuView.setOnClickListener(this);

        token = getIntent().getStringExtra("token");
        account = getIntent().getStringExtra("account");

        String type = getIntent().getStringExtra("type");
        // The type extra is compared with the enum constant names, so it must be exactly Melberel,
        // Facebook or Google; the switch below relies on signinType set here.
        if (type.equals(EzmUtils.SigninType.Melberel.name())) {
            logoView.setImageResource(R.drawable.partner_logo);
            signinType = EzmUtils.SigninType.Melberel;
        }
        else if (type.equals(EzmUtils.SigninType.Facebook.name())) {
            logoView.setImageResource(R.drawable.facebook_logo);
            signinType = EzmUtils.SigninType.Facebook;
        }
        else if (type.equals(EzmUtils.SigninType.Google.name())) {
            logoView.setImageResource(R.drawable.ic_google_color);
            signinType = EzmUtils.SigninType.Google;
        }

        switch (signinType) {
            case Melberel:
                signupInfoView.setText(R.string.signup_melberel_note);
                break;

            case Facebook:
                // The social message is a format string filled with the provider's display name.
                signupInfoView.setText(String.format(getString(R.string.SignUpSocialMessage), getString(R.string.Facebook)));
                break;

            case Google:
                signupInfoView.setText(String.format(getString(R.string.SignUpSocialMessage), getString(R.string.Google)));
                break;
        }

        accountView.setText(account != null ? account : "");

        // Arrays.asList gives a fixed-size list; index 0 becomes the default selection, so the
        // regions array must not be empty.
        regionList = Arrays.asList(getResources().getStringArray(R.array.regions));
        selectedRegion = regionList.get(0);
        regionView.setText(selectedRegion);

        signupButton.setBackground(getResources().getDrawable(R.drawable.corner_create_account_button));
        signupButton.setTextColor(getResources().getColor(R.color.white));
        signupButton.setEnabled(true);
    }

    /**
     * The sign-up button is hidden while loading so it cannot be pressed again, and the progress
     * bar takes its place.
     */
    public final void setLoading(boolean loading) {
        signupButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (asyncTask != null)
            return true;

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed()
    {
        if (asyncTask != null)
            return;

        super.onBackPressed();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        if (isFinishing())
        {
            // Any task not already canceled is canceled here, whether or not it has finished.
            if (asyncTask != null && !asyncTask.isCanceled())
                asyncTask.cancel();

            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * null hides the error only if one was shown before; an empty string is ignored and leaves the
     * current state; any other text is shown and sets errorShown.
     */
    public final void showError(String errorMessage)
    {
        if (errorMessage == null)
        {
            if (errorShown)
                errorView.setVisibility(View.GONE);
        }
        else if (!errorMessage.isEmpty())
        {
            errorShown = true;
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(errorMessage);
        }
    }
}
