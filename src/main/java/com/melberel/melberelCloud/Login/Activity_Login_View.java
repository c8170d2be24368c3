/*
 * Drives the login screen: the layout is data-bound to a LoginViewModel whose LiveData fields
 * (loading, credentialsReady, errorState, events, firebaseEnabled) are observed by helper
 * callbacks, and while loading is true every touch is swallowed. Google and Facebook sign-in start
 * here, and the results of the activities launched for them and for other steps return to
 * onActivityResult, which picks a branch by request code and hands tokens and codes to the view
 * model. A static weak reference to the current instance is read by the Facebook flow. When the
 * activity finishes, onStop releases shared helpers and cancels the tasks the view model tracks.
 */
package com.melberel.melberelCloud.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.base.FragmentHostActivity;
import app.callbacks.ErrorMessageObserver;
import app.callbacks.LoginViewObserver;
import app.callbacks.MultiCallback;
import app.dashboard.ClickDispatcher;
import app.databinding.LoginBinding2;
import app.dialog.PartnerLoginDialog;
import app.dialog.RegularDialog;
import bitmap.BitmapSaveRunnable;
import com.google.android.gms.common.api.ApiException;
import fbcore.AccessInfo;
import fbcore.FacebookCallbacks;
import fbcore.FacebookException;
import fbcore.FacebookLoginCallback;
import fbimpl.FacebookCallbackImpl;
import fblogin.FacebookLoginManager;
import fblogin.FacebookResponse;
import app.text.StringFormatter;
import app.ui.dispatch.CallbackDispatcher;
import playservices.SignInClient;
import playservices.StatusCodes;
import com.google.android.gms.tasks.Task;
import app.ui.LoginViewModel;
import util.NightModeUtils;

import com.melberel.pelvato.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class Activity_Login_View extends FragmentHostActivity {
    public LoginViewModel viewModel;
    public LoginBinding2 binding;
    public boolean fromNotification = false;
    public FacebookLoginManager facebookManager = null;
    public FacebookCallbacks facebookCallback = null;
    public RegularDialog upgradeDialog, errorDialog;
    public boolean destroyed = false;
    public boolean pendingRefresh = false;
    /**
     * Set in onCreate and cleared in onStop only while it still points to this instance, so a
     * newer login screen keeps its own reference.
     */
    public static WeakReference<Activity_Login_View> instance;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // loading may have no value yet; it is set to false first so the unboxing below never
        // meets null.
        if (viewModel.loading.getValue() == null)
            viewModel.loading.setValue(Boolean.FALSE);
        if (viewModel.loading.getValue())
            return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001) { // Google sign-in result
            // A null intent skips the token step but still clears the loading state.
            Task task = data != null ? GoogleSignIn.getSignedInAccountFromIntent(data) : null;
            viewModel.setLoading(false);
            if (task != null) {
                try {
                    // getResult(ApiException.class) rethrows a failed sign-in as ApiException; on
                    // success the ID token goes to loginGoogle without a verification or backup
                    // code.
                    viewModel.loginGoogle(((GoogleSignInAccount) task.getResult(ApiException.class)).getIdToken(), null, null);
                } catch (ApiException exception) {
                    int statusCode = exception.getStatusCode();
                    String statusCodeString = StatusCodes.getStatusCodeString(statusCode);
                    Log.w("ActLoginVM", "signInResult: failed code=" + statusCode + ", " + statusCodeString);
                    // Status code 12501 is only logged; every other failure is reported as
                    // "<status name> (<code>)".
                    if (statusCode != 12501)
                        viewModel.reportError(LoginViewModel.ErrorType.GOOGLE_ERROR, statusCodeString + " (" + statusCode + ")", 0);
                }
            }
        } else if (requestCode == 9006) // end for tfa verification
        {
            // hasTfa is set whatever the result code.
            viewModel.hasTfa = true;
            if (resultCode == RESULT_OK) {
                EzmUtils.SigninType signinType = EzmUtils.SigninType.fromString(data.getStringExtra("signinType"));
                if (signinType == null)
                    return;
                // -1 is the getIntExtra default, and Activity_TFA cancels rather than returning
                // -1, so an OK result without a verify code comes from the backup-code path; at
                // least one of the two codes must be present.
                int verifyCode = data.getIntExtra("verifyCode", -1);
                String verifyCode_ = verifyCode != -1
                        ? StringFormatter.concat("", verifyCode)
                        : null;
                String backupCode = data.getStringExtra("backupCode");
                if (verifyCode_ == null && backupCode == null)
                    return;

                String accessToken = data.getStringExtra("accessToken");
                String[] userAccount = data.getStringArrayExtra("userAccount");
                boolean rememberMe = data.getBooleanExtra("rememberMe", false);

                // Each branch repeats the login that asked for verification, now with the code;
                // token, account and remember-me come back unchanged through Activity_TFA's
                // extras.
                switch (signinType) {
                    case Google:
                        viewModel.loginGoogle(accessToken, verifyCode_, backupCode);
                        break;

                    case Melberel:
                        viewModel.loginMelberel(accessToken, verifyCode_, backupCode);
                        break;

                    case Facebook:
                        viewModel.loginFacebook(accessToken, verifyCode_, backupCode);
                        break;

                    case Account: {
                        // userAccount holds the suffixed user name at [0], the value passed next
                        // to loginMiniCloud at [1] and the login target name at [2]; that target's
                        // suffix is removed from [0] before login.
                        EzmConfigs.LoginTarget target = EzmConfigs.LoginTarget.getLoginTargetByName(userAccount[2]);
                        String username = EzmConfigs.LoginTarget.removeSuffix(userAccount[0], target);
                        viewModel.loginMiniCloud(username, userAccount[1], rememberMe,
                                verifyCode_, backupCode, target);
                        break;
                    }

                    default:
                        break;
                }
            }
        } else if (requestCode == 9003) {
            if (resultCode == RESULT_OK) {
                String type = data.getStringExtra("type");
                String accessToken = data.getStringExtra("token");
                EzmUtils.SigninType signinType = EzmUtils.SigninType.fromString(type);
                // canSignin stays true for any other type, but then none of the branches below
                // matches and nothing starts.
                boolean canSignin = true;
                if (signinType == EzmUtils.SigninType.Google) {
                    viewModel.googleToken = accessToken;
                    canSignin = viewModel.tryAutoSignin(EzmUtils.SigninType.Google);
                } else if (signinType == EzmUtils.SigninType.Facebook) {
                    viewModel.facebookToken = accessToken;
                    canSignin = viewModel.tryAutoSignin(EzmUtils.SigninType.Facebook);
                } else if (signinType == EzmUtils.SigninType.Melberel) {
                    viewModel.melberelToken = accessToken;
                    canSignin = viewModel.tryAutoSignin(EzmUtils.SigninType.Melberel);
                }
                // If tryAutoSignin refuses, the flow stops here. Otherwise the interactive flow
                // for that type starts, and Melberel shows the partner notice dialog.
                if (!canSignin)
                    return;

                if (signinType == EzmUtils.SigninType.Google)
                    loginWithGoogle();
                else if (signinType == EzmUtils.SigninType.Facebook)
                    loginWithFacebook();
                else if (signinType == EzmUtils.SigninType.Melberel)
                    showNoticeDialog();
            }
        } else if (requestCode == 9002) {
            // Only an OK result whose type is Account is used; postValue applies email and
            // password later on the main thread, and firebaseEnabled is switched on for the
            // observer registered in onCreate.
            if (resultCode == RESULT_OK
                    && EzmUtils.SigninType.fromString(data.getStringExtra("type")) == EzmUtils.SigninType.Account) {
                String email = data.getStringExtra("email");
                String password = data.getStringExtra("password");
                viewModel.savedUsername.postValue(email);
                viewModel.savedPassword.postValue(password);
                viewModel.firebaseEnabled.postValue(Boolean.TRUE);
            }
        }
        else if (requestCode == 9005)
        {
            // Runs for every result code: sign-in is always cleared, and the account is deleted
            // only when the result reports tokenExisted as true.
            boolean needDeleteAccount = false;

            if (data != null)
                needDeleteAccount = data.getBooleanExtra("tokenExisted", false);
            viewModel.clearSignin();
            if(needDeleteAccount)
                viewModel.deleteAccount(true);

        }
        else if ((requestCode == 9004)){
            // Only a failure is handled; the dialog is kept in errorDialog and its OK button is
            // served by a ClickDispatcher created with id 4.
            if (resultCode != RESULT_OK) {
                String title = getString(R.string.login_upgrade_failed);
                String description = getString(R.string.login_upgrade_failed_content);
                String positiveButtonText = getString(R.string.OK);
                ClickDispatcher dispatcher = new ClickDispatcher(this, 4);

                errorDialog = new RegularDialog(this, title, description, positiveButtonText);
                errorDialog.positiveButton.setOnClickListener(dispatcher);
                errorDialog.dialog.show();
            }
        }
        else {
            // Every other request code is handed to the Facebook callback created in
            // loginWithFacebook.
            facebookCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The partner dialog is given an empty LoginHost implementation.
     */
    public final void showNoticeDialog() {
        (new PartnerLoginDialog(this, new PartnerLoginDialog.LoginHost() {
        })).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_view);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.setViewModel(viewModel);
        binding.setHandler(this);

        Intent intent = getIntent();
        fromNotification = intent.getBooleanExtra("isNotification", false);
        instance = new WeakReference<Activity_Login_View>(this);

        // Each observer is bound to this activity's lifecycle, so updates stop reaching it once
        // the activity is destroyed.
        viewModel.firebaseEnabled.observe(this, new LoginViewObserver(this, 0));
        viewModel.loading.observe(this, new CallbackDispatcher(this, 2));

        viewModel.credentialsReady.observe(this, new MultiCallback(this, 0));
        viewModel.errorState.observe(this, new ErrorMessageObserver(this));
        viewModel.events.observe(this, new LoginViewObserver(this, 1));

        // Each label below gets an underline span over its whole text; the string each view shows
        // is the one set here, whatever the view's name suggests, e.g. secondaryButton shows
        // Create account and forgotText the privacy policy.
        binding.fourthButton.setVisibility(View.GONE);
        String textButton = getApplication().getString(R.string.Create_account);
        SpannableString content = new SpannableString(textButton);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        binding.secondaryButton.setText(content);

        textButton = getApplication().getString(R.string.ForgetButtonTitle);
        content = new SpannableString(textButton);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        binding.addButton.setText(content);

        textButton = getApplication().getString(R.string.Privacy_Policy);
        content = new SpannableString(textButton);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        binding.forgotText.setText(content);

        textButton = getApplication().getString(R.string.Terms_of_service);
        content = new SpannableString(textButton);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        binding.signUpText.setText(content);
        // The start-up checks run once the views are set up.
        runOnUiThread(() -> viewModel.launchInitThread());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The measured display metrics are passed to BitmapSaveRunnable.
        runOnUiThread(new BitmapSaveRunnable(this, displayMetrics, 4));
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingRefresh is not cleared here, so updateCanLogin runs on each resume while it stays
        // set.
        if (pendingRefresh) {
            viewModel.updateCanLogin();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EzmUtils.setFakeJsonOn(false, false);
    }

    @Override
    public void onNightModeChanged(int mode) {
        NightModeUtils.applyNightMode(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancel login background tasks
        if (!isFinishing())
            return;

        // Nothing is released when the activity only goes to the background; the steps below run
        // on a real finish.
        destroyed = true;

        EzmGsonUtils.releaseGson();
        // The stored user token and the Google client kept by loginWithGoogle are cleared.
        EzmUtils.setUserToken(viewModel.context, null);
        EzmUtils.keepGoogleSigninClient(null);
        // LoginViewModel.handler is static, so every pending callback on it is dropped.
        LoginViewModel.handler.removeCallbacksAndMessages(null);
        // The map's own monitor is held while iterating, matching other code that locks it, and
        // only tasks not yet canceled are canceled.
        synchronized (viewModel.taskMap) {
            for (EzmAsyncTask task : viewModel.taskMap.values()) {
                if (!task.isCanceled())
                    task.cancel();
            }
        }
        EzmAsyncTask loginTask = viewModel.loginTask;
        if (loginTask != null && !loginTask.isCanceled())
            viewModel.loginTask.cancel();
        if (viewModel.pendingAction != null)
            viewModel.pendingAction = null;

        // Unregisters the callback that loginWithFacebook registered, if a Facebook login was ever
        // started.
        if (facebookCallback != null && facebookManager != null)
            facebookManager.unregisterCallback(facebookCallback);
        if (instance != null && instance.get() != null && instance.get() == this)
            instance = null;
    }

    public final void loginWithFacebook() {
        // The live instance is taken from the static weak reference; if it is gone, finishing or
        // destroyed, no login starts.
        Activity_Login_View activity = instance == null
                ? null
                : instance.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;

        // A fresh callback is made for each attempt; it also receives the activity results
        // forwarded from onActivityResult.
        facebookCallback = new FacebookCallbackImpl();
        viewModel.setLoading(true);

        EzmUtils.initFacebook(getApplication());
        facebookManager = FacebookLoginManager.getInstance();
        // Any current session is logged out before the new login starts.
        facebookManager.logOut();
        facebookManager.registerCallback(facebookCallback, new FacebookLoginCallback() {
            @Override
            public void onCancel() {
                viewModel.setLoading(false);
            }

            @Override
            public void onError(FacebookException error) {
                viewModel.setLoading(false);
                // The error is reported as its message followed by its hash code in brackets.
                viewModel.reportError(LoginViewModel.ErrorType.FACEBOOK_ERROR, error.getMessage() + " (" + error.hashCode() + ")", 0);
            }

            @Override
            public void onSuccess(Object obj) {
                FacebookResponse result = (FacebookResponse) obj;
                AccessInfo accessToken = result.accessInfo;
                // Loading is not cleared on success; loginFacebook continues with the token,
                // without a verification or backup code.
                viewModel.loginFacebook(accessToken.token, null, null);
            }
        });

        // Asks for the basic profile and e-mail permissions.
        List<String> permissions = Arrays.asList("public_profile", "email");
        facebookManager.logIn(activity, permissions);
    }

    public final void loginWithGoogle() {
        GoogleSignInOptions gso = GoogleSignInOptions.L;
        // Request an ID token for the web client id and the e-mail scope on top of the base options
        gso = new GoogleSignInOptions.Builder(gso)
                .requestIdToken(getString(R.string.web_client_id))
                .requestEmail()
                .build();
        // Build a Google SignInClient with the options specified by gso.
        SignInClient googleSignInClient = new SignInClient(this, gso);
        // Signs out first, keeps the client in EzmUtils so onStop can clear it, then launches with
        // request code 9001, whose result onActivityResult reads.
        googleSignInClient.signOut();
        EzmUtils.keepGoogleSigninClient(googleSignInClient);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 9001);
    }
}
