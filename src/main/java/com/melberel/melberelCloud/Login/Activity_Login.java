/*
 * Runs the sign-in screen. A user can log in with a username and password, with a Google, Facebook
 * or partner web-login token, or against a device found on the local network; the screen then
 * loads the org list and notification summary, may register a Firebase messaging token, and opens
 * either one org's screen or the org list. loginWithAccount, loginWithGoogle, loginWithFacebook
 * and loginWithMelberel each build an EzmAsyncTask. Its getResult picks an endpoint and calls the
 * login API, and its listener stores the client and sign-in token, or sends a 401/403 to the
 * two-factor screen, a 404 to account creation and a 503 to an end-date notice. Public fields such
 * as currentTask, autoLoginPending, tfaVerified, setPrefer and orgList carry state between these
 * callbacks. onActivityResult picks the flow up again when the two-factor, create-account, Google,
 * org-list and upgrade screens return.
 */
package com.melberel.melberelCloud.Login;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingUtil;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.CreateOrg;
import com.lorsara.util.pelvato.model.OrgConfig;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.User2;
import com.lorsara.util.pelvato.model.UserProfile;
import com.lorsara.util.pelvato.model.UserToken;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import my.data.MiniCloudUser;
import my.data.OrgComponent;
import my.util.BonjourWatcher;
import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

import org.json.JSONException;
import org.json.JSONObject;

import pelvato.api.FalconApi;
import com.google.android.gms.common.api.ApiException;
import app.ui2.TaskRunnable;
import app.base.FragmentHostActivity;
import app.ui.callback.EventRelay;
import app.ui.callback.PermissionRequester;
import app.click.ClickDispatcher;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.DispatchClickListener;
import app.databinding.DialogFormBinding;
import app.dialog.RegularDialog;
import app.ui.dispatch2.DispatchRunnable;
import config.EzmEndpoints;
import com.facebook.CallbackManager;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookCallback;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.facebook.internal.CallbackManagerImpl;
import app.callbacks.LoginTokenCallback;
import app.callbacks.BiometricAuthCallback;
import app.callbacks.CreateNetworkTask;
import app.callbacks.LoginStepRunnable;
import app.callbacks.NetworkHierarchyListener;
import app.callbacks.NotificationListListener;
import app.callbacks.NotificationSummaryTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import bitmap.BitmapSaveRunnable;
import com.melberel.melberelCloud.NotificationData.NotificationProfile_store;
import com.facebook.login.LoginResult;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.Task;
import app.ui.LoginFormController;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class Activity_Login extends FragmentHostActivity implements
        LoginFormController.LoginListener {

    /**
     * Shared handler bound to the looper of the thread that first loads this class. Login tasks,
     * step runnables and the 300 ms Firebase retry are posted to it, and onStop removes every
     * pending message when the tracked instance finishes.
     */
    public static final Handler mainHandler = new Handler();
    /**
     * Set to the newest instance in onCreate. loginWithFacebookSdk attaches the Facebook callback
     * to whatever this points at. onStop clears it only while it still refers to the finishing
     * instance, so a newer instance keeps its reference.
     */
    public static WeakReference<Activity_Login>	currentActivity			= null;
    public LoginFormController                  loginPresenter;
    public RegularDialog                        upgradeFailedDialog;
	public RegularDialog endNoticeDialog;
    public Pair<String, String>                 savedAccount			= null;			// remembered account on this device, first is username, second is password
    /**
     * The latest single request (login, org creation, token registration or deletion). Most
     * callbacks null it when they finish, and onStop cancels it if it has not been cancelled yet.
     */
    public EzmAsyncTask							currentTask				= null;
    /**
     * Read by initFirebaseAndProceed; until it is true, that method reschedules itself every 300
     * ms through LoginStepRunnable step 0.
     */
    public boolean                              firebaseInitialized     = false;
    /**
     * Set to true after every token registration result, whether it succeeded or failed, and reset
     * only when token deletion returns code 200. deleteUserToken(false) sends a request only while
     * this and firebaseInitialized are both true.
     */
    public boolean                              installFailed           = false;
    /**
     * Three states: null means auto login has not been tried on this screen, true means an
     * automatic login is running, and false means it is over. While it is true, most login
     * failures are not shown to the user.
     */
    public Boolean                              autoLoginPending        = null;
    public boolean                              singleOrg               = false;
	/**
	 * Set when the two-factor screen is launched and cleared when a Google, Facebook or partner
	 * sign-in starts from scratch. While it is set, a 403 is handled like a 401, and
	 * openNextScreen may open an org that requires two-factor directly.
	 */
	public boolean                              tfaVerified             = false;
	/**
	 * Taken from the launching intent's "isNotification" extra. It makes openNextScreen read the
	 * target org from the intent instead of from the saved preference.
	 */
	public boolean                              fromNotification        = false;
	public int 									maxRetries				= 3;
	/**
	 * Set in onStop once the activity is finishing. It stops checkForceUpgrade and the partner web
	 * view setup from doing any more work.
	 */
	public boolean								finishing				= false;
    /**
     * Reset to null at the start of every login method except loginWithAccount; openNextScreen and
     * createOrg read it and must handle null.
     */
    public UserProfile                          userProfile             = null;
	public String                               pendingFacebookToken	= null;			// the token when facebook signin callback is processed, will attempt to use this token to login to ezm
	public CallbackManager callbackManager		= null;
	public LoginManager facebookLoginManager = null;
	public String								pendingGoogleToken		= null;			// the token when google signin callback is processed, will attempt to use this token to login to ezm
	public String								pendingMelberelToken	= null;			// the token when enterprise signin login page is processed, will attempt to use this token to login to ezm
	public boolean reminderShown = false;

	/**
	 * Name (with the login target's suffix) and password of the last successful account login.
	 * Both are blanked in fake-JSON mode and whenever a social, partner or automatic login starts.
	 */
	public String accountName="";
	public String accountPassword="";
	/**
	 * Whether the org picked after login should be remembered. It is true after a social or
	 * partner login, follows the remember flag for an account login, and becomes false in
	 * fake-JSON mode and in clearSigninState.
	 */
	public boolean setPrefer=false;
	/**
	 * Created anew for each mini-cloud login in loginWithTarget.
	 */
	public BonjourWatcher bonjourWatcher = null;

	/**
	 * The keys used in this class are "root" for the org list and "notification" for the summary.
	 * Every access synchronizes on the map itself, and onStop cancels every task still in it.
	 */
	public final Map<String, EzmAsyncTask> runningTasks = new HashMap<>();		// names of executed tasks, this use for checking if unneeded requests should be aborted

	/**
	 * Cleared before each org-list request so its listener fills it from empty. openNextScreen
	 * reads it to pick the org and to build the shared org map.
	 */
	public final ArrayList<OrgStatInfo>		orgList 				= new ArrayList<>();

    /**
     * showLoginError passes code 0 for the first three credential kinds and the caller's code for
     * every other kind.
     */
    public enum LoginError{
        NO_ERROR,
        USERNAME_ERROR,
        PASSWORD_ERROR,
        ACCOUNT_ERROR,
        SDK_ERROR,
        API_ERROR,
        FIREBASE_ERROR,
        GOOGLE_ERROR,
        MELBEREL_ERROR,
        FACEBOOK_ERROR,
        BONJOUR_ERROR,
        UNKNOWN_ERROR
    }

	public interface LoginCallback {
		void onLocationResult(String ipCountry, String ipTimeZone);
	}

	public static class LoginParams {
		public final String name;

		public LoginParams(String name, String host, String port, String path) {
			this.name = name;
			try {
				Integer.parseInt(port);
			} catch (Exception ignore) {}
		}

	}

	/**
	 * This requests all remaining data.
	 */
	public static void loadOrgsAndNotifications(Activity_Login activity_login) {
		boolean asyncTaskStarted;
		// Each request is started at most once: while a task is registered under "root" or
		// "notification", a repeated call skips that request and leaves the loading state as it
		// is.
		synchronized (activity_login.runningTasks) {
			asyncTaskStarted = activity_login.runningTasks.get("root") != null;
		}
		if (!asyncTaskStarted) {
            activity_login.orgList.clear();
            EzmAsyncTask asyncTaskLoadOrgList = EzmUtils.getOrgList(mainHandler, new OrgStatListListener(activity_login));
            synchronized (activity_login.runningTasks) {
                activity_login.runningTasks.put("root", asyncTaskLoadOrgList);
            }
			activity_login.loginPresenter.setLoading(true);
		}
		synchronized (activity_login.runningTasks) {
			asyncTaskStarted = activity_login.runningTasks.get("notification") != null;
		}
		if (!asyncTaskStarted) {
			// The shared notification-loading flag is raised before the summary task is created,
			// so code reading it sees loading from the start.
			EzmUtils.setNotificationLoading(true);
            NotificationSummaryTask asyncTaskLoadNotifications = new NotificationSummaryTask(activity_login, mainHandler, new NotificationListListener(activity_login));
            synchronized (activity_login.runningTasks) {
                activity_login.runningTasks.put("notification", asyncTaskLoadNotifications);
            }
			activity_login.loginPresenter.setLoading(true);
		}
	}

	/**
	 * Runs TaskRunnable in mode 5 on a new background thread instead of posting it to mainHandler;
	 * the LoginTokenCallback gets the result.
	 */
	public final void startWorkerThread() {
		LoginTokenCallback listener = new LoginTokenCallback(this);
		new Thread(new TaskRunnable(this, listener, 5)).start();
	}

    /**
     * Credential errors are always shown with code 0; every other kind keeps the caller's code. A
     * null or empty message is replaced by the localized unknown-error text in parentheses, so
     * showLoginError(API_ERROR, null, 500) shows code 500 with "(<unknown error text>)".
     */
    public final void showLoginError(LoginError error, String err_message, int code) {
        if (err_message == null || err_message.isEmpty()) {
            err_message = "(" + getString(R.string.unknown_error) + ")";
        }
        switch (error) {
            case USERNAME_ERROR:
            case PASSWORD_ERROR:
            case ACCOUNT_ERROR:
				loginPresenter.showError(0, err_message);
                break;
            case SDK_ERROR:
            case FIREBASE_ERROR:
            case GOOGLE_ERROR:
            case FACEBOOK_ERROR:
            case MELBEREL_ERROR:
            case API_ERROR:
            case BONJOUR_ERROR:
            case UNKNOWN_ERROR:
				loginPresenter.showError(code, err_message);
				break;
            default:
                break;
        }
    }

	/**
	 * A null target falls back to Product. For a mini-cloud target the device is first looked up
	 * on the local network with BonjourWatcher, and MiniCloudDiscoveryListener gets the
	 * credentials, codes and target to carry on from there. Every other target goes straight to
	 * loginWithAccount.
	 */
	public final void loginWithTarget(String username, String password, boolean remember, String verifyCode, String backupCode, EzmConfigs.LoginTarget target) {
		userProfile = null;
		if (null == target) {target = EzmConfigs.LoginTarget.Product;}
		if (EzmConfigs.isTargetMiniCloud(target)) {
			bonjourWatcher = new BonjourWatcher(this, null);
			String finalUsername = username;
			String finalPassword = password;
			EzmConfigs.LoginTarget finalTarget = target;
			bonjourWatcher.addEventListener(new MiniCloudDiscoveryListener(this, finalUsername, finalPassword, remember, verifyCode, backupCode, finalTarget));
			loginPresenter.setLoading(true);
			bonjourWatcher.startBonjour(true, BonjourWatcher.FilterType.miniCloud);
		} else {
			loginWithAccount(username, password, remember, verifyCode, backupCode, target);
		}
	}

	/**
	 * Logs in with a token from the partner web login. The login target is reset to the default
	 * before the request, and once the API client is built it is set explicitly to Product.
	 */
	public final void loginWithMelberel(final String token, final String verifyCode, final String backupCode) {
		userProfile = null;
		EzmConfigs.setDefaultLoginTarget();
		currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
			@Override
			public void onSuccess(Object o) {
				User2 u = (User2) o;
				FalconApi client = EzmUtils.getEzmClient(Activity_Login.this, u, EzmConfigs.getLoginTarget());
				// With no usable client, the stored sign-in type is reset. The credential error is
				// shown only when this was not an automatic login.
				if (null == client) {
					EzmUtils.resetSigninType(Activity_Login.this);
					if (null != autoLoginPending && autoLoginPending) {
						autoLoginPending = false;
					} else {
						showLoginError(LoginError.API_ERROR,getString(R.string.login_aws_credential_ng), 0);
					}
					loginPresenter.setLoading(false);
					currentTask = null;
					return;
				}
				setPrefer=true;
				EzmUtils.setEzmClient(client);
				EzmConfigs.setLoginTarget(EzmConfigs.LoginTarget.Product);
				EzmUtils.setMelberelSigninToken(Activity_Login.this, token);
				loadOrgsAndNotifications(Activity_Login.this);
			}

			@Override
			public void onFailure(EzmAsyncTask.EzmTaskError e) {
				LoginError errorCode = LoginError.UNKNOWN_ERROR;
				if (e.exception instanceof ApiClientException) {
					errorCode = LoginError.API_ERROR;
				}
				// A 401 always, or a 403 once the two-factor screen has been shown, reopens that
				// screen with the token. The two flags tell it whether the last attempt sent a
				// verification code or a backup code.
				if (e.status == 401 || (tfaVerified && e.status == 403)) {
					startTfaActivity(Activity_Login.this, EzmUtils.SigninType.Melberel, token, null, null, (verifyCode != null), (backupCode != null));
				} else if (e.status == 404) {
					String raw_msg = (((ApiClientException) e.exception).getErrorMessage());
					JSONObject jsobj;
					String email = null;
					try {
						jsobj = new JSONObject(raw_msg);
						email = jsobj.getString("email");
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
					startCreateAccount(Activity_Login.this, EzmUtils.SigninType.Melberel, token, email);
				} else if (e.status == 503) {
					String exception_message = ((ApiClientException) e.exception).getErrorMessage();
					showEndDateNotice(Activity_Login.this,exception_message);
				} else {
					EzmUtils.resetSigninType(Activity_Login.this);
					if (null == autoLoginPending || !autoLoginPending) {
						String err_msg = e.detailed_message;
						if (err_msg == null) {
							err_msg = e.code;
						}
						showLoginError(errorCode, err_msg, e.status);
					}
				}
				// Whatever branch ran, the automatic-login attempt counts as done and the spinner
				// is cleared here, after the branch.
				autoLoginPending = false;
				loginPresenter.setLoading(false);
				currentTask = null;
			}
		}) {
			@Override
			public Object getResult() throws Exception {
				// The cloud URL is the default. Dev targets replace it with a fixed staging
				// address, the mini-cloud URL or a fixed dev address, in that order of checks.
				ApiClientFactory clientFactory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
				if (EzmConfigs.isTargetDev()) {
					clientFactory.endpoint((EzmConfigs.isTargetStaging()) ? "https://staging.api.example" : (EzmConfigs.isTargetMiniCloud()) ? EzmEndpoints.miniCloudUrl : "https://dev.api.example");
				}
				FalconApi api = clientFactory.build(FalconApi.class);
				// A verification code takes precedence and the backup code is sent only when there
				// is none; on a first attempt both are null.
				String otpProof = verifyCode;
				if (null == verifyCode) {
					otpProof = backupCode;
				}
				return EzmGsonUtils.parseJsonResult(User2.class, api.loginWithCloudAccount(token, otpProof));
			}

			@Override
			public void setFinish() {

			}
		};
		loginPresenter.setLoading(true);
		loginPresenter.showError(0, "");
	}

	/**
	 * Expects a JSON body with "message" and "end" (epoch milliseconds). The first "{{end}}"
	 * placeholder, 7 characters long, is replaced by the end time formatted as yyyy/MM/dd HH:mm in
	 * the default time zone. For "Ends {{end}}!", indexOf gives 5, so the text becomes "Ends " +
	 * time + "!".
	 */
	public static void showEndDateNotice(Activity_Login activity_login, String raw) {
		try {
			JSONObject json = new JSONObject(raw);
			String message = json.getString("message");
			Long endLong = json.getLong("end");
			String endString;
			Date endDate;
			int toReplace = message.indexOf("{{end}}");
			// If the message has no placeholder, no dialog is shown at all. Any JSON or format
			// error is only printed.
			if (toReplace>=0) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
				endDate = new Date(endLong);
				endString = sdf.format(endDate);
				message = message.substring(0,toReplace)+endString+message.substring(toReplace+7);
				String title = activity_login.getString(R.string.Note);

				ClickDispatcher clickDispatcher = new ClickDispatcher(activity_login,2);
				RegularDialog alert = new RegularDialog(activity_login, title, message, activity_login.getString(R.string.OK));
				// Setup positiveButton
				alert.positiveButton.setOnClickListener(clickDispatcher);
				activity_login.endNoticeDialog = alert;
				activity_login.endNoticeDialog.dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as the partner login, but it stores the Facebook token and leaves the login target
	 * as setDefaultLoginTarget left it. On failure the spinner is cleared before branching, so the
	 * two-factor or create-account screen opens with loading already off.
	 */
	public final void loginWithFacebook(final String token, final String verifyCode, final String backupCode) {
		userProfile = null;
		EzmConfigs.setDefaultLoginTarget();
		currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
			@Override
			public void onSuccess(Object o) {
				User2 u = (User2) o;
				FalconApi client = EzmUtils.getEzmClient(Activity_Login.this, u, EzmConfigs.getLoginTarget());
				if (null == client) {
					EzmUtils.resetSigninType(Activity_Login.this);
					if (null != autoLoginPending && autoLoginPending) {
						autoLoginPending = false;
					} else {
						showLoginError(LoginError.API_ERROR,getString(R.string.login_aws_credential_ng), 0);
					}
					autoLoginPending = false;
					loginPresenter.setLoading(false);
					currentTask = null;
					return;
				}
				setPrefer=true;
				EzmUtils.setEzmClient(client);
				EzmUtils.setFacebookSigninToken(Activity_Login.this, token);

				loadOrgsAndNotifications(Activity_Login.this);
			}

			@Override
			public void onFailure(EzmAsyncTask.EzmTaskError e) {
				LoginError er = LoginError.UNKNOWN_ERROR;
				if (e.exception instanceof ApiClientException) {
					er = LoginError.API_ERROR;
				}
				loginPresenter.setLoading(false);
				if (e.status == 401 || (tfaVerified && e.status == 403)) {
					startTfaActivity(Activity_Login.this, EzmUtils.SigninType.Facebook, token, null, null, (verifyCode != null), (backupCode != null));
				} else if (e.status == 404) {
					String raw_msg = (((ApiClientException) e.exception).getErrorMessage());
					JSONObject jsobj;
					String email = null;
					try {
						jsobj = new JSONObject(raw_msg);
						email = jsobj.getString("email");
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
					startCreateAccount(Activity_Login.this, EzmUtils.SigninType.Facebook, token, email);
				} else if (e.status == 503) {
					String exception_message = ((ApiClientException) e.exception).getErrorMessage();
					showEndDateNotice(Activity_Login.this,exception_message);
				} else {
					EzmUtils.resetSigninType(Activity_Login.this);
					if (null == autoLoginPending || !autoLoginPending) {
						String err_msg = e.detailed_message;
						if (err_msg == null) {
							err_msg = e.code;
						}
						showLoginError(er, err_msg, e.status);
					}
				}
				autoLoginPending = false;
				currentTask = null;
			}
		}, false) {
			@Override
			public Object getResult() throws Exception {
				ApiClientFactory clientFactory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
				if (EzmConfigs.isTargetDev()) {
					clientFactory.endpoint((EzmConfigs.isTargetStaging()) ? "https://staging.api.example" : (EzmConfigs.isTargetMiniCloud()) ? EzmEndpoints.miniCloudUrl : "https://dev.api.example");
				}
				FalconApi api = clientFactory.build(FalconApi.class);
				String otpProof = verifyCode;
				if (null == verifyCode) {
					otpProof = backupCode;
				}
				return EzmGsonUtils.parseJsonResult(User2.class, api.loginWithFacebook(token, otpProof));
			}

			@Override
			public void setFinish() {

			}
		};
		loginPresenter.setLoading(true);
		loginPresenter.showError(0, "");
	}

	/**
	 * Same flow as the Facebook login, but it calls the Google endpoint and stores the Google
	 * token. On failure the spinner is also cleared before branching.
	 */
	public final void loginWithGoogle(final String token, final String verifyCode, final String backupCode) {
		userProfile = null;
		EzmConfigs.setDefaultLoginTarget();
		currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
			@Override
			public void onSuccess(Object o) {
				User2 u = (User2) o;
				FalconApi client = EzmUtils.getEzmClient(Activity_Login.this, u, EzmConfigs.getLoginTarget());
				if (null == client) {
					EzmUtils.resetSigninType(Activity_Login.this);
					if (null != autoLoginPending && autoLoginPending) {
						autoLoginPending = false;
					} else {
						showLoginError(LoginError.API_ERROR,getString(R.string.login_aws_credential_ng), 0);
					}
					loginPresenter.setLoading(false);
					currentTask = null;
					return;
				}
				setPrefer=true;
				EzmUtils.setEzmClient(client);
				EzmUtils.setGoogleSigninToken(Activity_Login.this, token);

				loadOrgsAndNotifications(Activity_Login.this);
			}

			@Override
			public void onFailure(EzmAsyncTask.EzmTaskError e) {
				LoginError er = LoginError.UNKNOWN_ERROR;
				if (e.exception instanceof ApiClientException) {
					er = LoginError.API_ERROR;
				}
				loginPresenter.setLoading(false);
				if (e.status == 401 || (tfaVerified && e.status == 403)) {
					startTfaActivity(Activity_Login.this, EzmUtils.SigninType.Google, token, null, null, (verifyCode != null), (backupCode != null));
				} else if (e.status == 404) {
					String raw_msg = (((ApiClientException) e.exception).getErrorMessage());
					JSONObject jsobj;
					String email = null;
					try {
						jsobj = new JSONObject(raw_msg);
						email = jsobj.getString("email");
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
					startCreateAccount(Activity_Login.this, EzmUtils.SigninType.Google, token, email);
				} else if (e.status == 503) {
					String exception_message = ((ApiClientException) e.exception).getErrorMessage();
					showEndDateNotice(Activity_Login.this,exception_message);
				} else {
					EzmUtils.resetSigninType(Activity_Login.this);
					if (null == autoLoginPending || !autoLoginPending) {
						String err_msg = e.detailed_message;
						if (err_msg == null) {
							err_msg = e.code;
						}
						showLoginError(er, err_msg, e.status);
					}
				}
				autoLoginPending = false;
				currentTask = null;
			}
		}, false) {
			@Override
			public Object getResult() throws Exception {
				ApiClientFactory clientFactory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
				if (EzmConfigs.isTargetDev()) {
					clientFactory.endpoint((EzmConfigs.isTargetStaging()) ? "https://staging.api.example" : (EzmConfigs.isTargetMiniCloud()) ? EzmEndpoints.miniCloudUrl : "https://dev.api.example");
				}
				FalconApi api = clientFactory.build(FalconApi.class);
				String otpProof = verifyCode;
				if (null == verifyCode) {
					otpProof = backupCode;
				}
				return EzmGsonUtils.parseJsonResult(User2.class, api.loginWithGoogle(token, otpProof));

			}

			@Override
			public void setFinish() {

			}
		};
		loginPresenter.setLoading(true);
		loginPresenter.showError(0, "");
	}

	/**
	 * Password login for any target. Unlike the token logins, it keeps userProfile and passes the
	 * target explicitly to every config check instead of reading the global one.
	 */
	public final void loginWithAccount(final String username, final String password, boolean remember, final String verifyCode, final String backupCode, EzmConfigs.LoginTarget target) {
		currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
			@Override
			public void onSuccess(Object o) {
				User2 u = (User2) o;
				// In fake-JSON mode nothing is persisted and the remembered fields are blanked. A
				// client is installed only when not offline, because in offline mode getResult has
				// already installed one.
				if (EzmUtils.isFakeJsonOn()) {
					setPrefer=false;
		            accountName = "";
		            accountPassword = "";
		            if (!EzmUtils.isFakeOffline()) {
		                EzmUtils.setEzmClient(EzmUtils.getEzmClient(Activity_Login.this, u, target));
		            }
                } else {
					// The Remote Config value "NotificationTest" and the returned auth token are
					// saved before the client is checked, so they are stored even if the client
					// cannot be built.
					String notificationMail = FirebaseRemoteConfig.getInstance().getString("NotificationTest");
					EzmUtils.setNotificationAwsMail(Activity_Login.this, notificationMail);

					EzmUtils.setAuthToken(Activity_Login.this, u.authToken);

					// The stored name carries the target's suffix, for example username + suffix.
					// This lets a remembered account bring its target back later.
					String name = username;
					String suffix = EzmConfigs.LoginTarget.getSuffix(target);
					name = name + suffix;
					FalconApi client = EzmUtils.getEzmClient(Activity_Login.this, u, target);
					if (null == client) {
						EzmUtils.resetSigninType(Activity_Login.this);
						// Unlike the token logins, a missing client shows the error even during an
						// automatic login.
						showLoginError(LoginError.API_ERROR,getString(R.string.login_aws_credential_ng), 0);
						if (null != autoLoginPending && autoLoginPending) {
							autoLoginPending = false;
						}
						loginPresenter.setLoading(false);
						currentTask = null;
						return;
					}

					// The remember flag decides whether the suffixed name and the password are
					// saved for the next launch or replaced with empty strings.
					setPrefer=remember;
					EzmUtils.setEzmClient(client);
					EzmConfigs.setLoginTarget(target);
					if (setPrefer) {
						EzmUtils.setAccountInfo(Activity_Login.this, name, password);
					} else {
						EzmUtils.setAccountInfo(Activity_Login.this, "", "");
					}
					accountName = name;
					accountPassword = password;
				}
				loadOrgsAndNotifications(Activity_Login.this);
			}

			@Override
			public void onFailure(EzmAsyncTask.EzmTaskError e) {
				if (e.status == 401 || (tfaVerified && e.status == 403)) {
					// The two-factor screen gets username, password and target name as an array.
					// onActivityResult rebuilds the login from it and strips any suffix from the
					// name. Account logins have no 404 branch.
					startTfaActivity(Activity_Login.this, EzmUtils.SigninType.Account, null, new String[]{username, password, target.name()}, remember, (verifyCode != null), (backupCode != null));
				} else if (e.status == 503) {
					String exception_message = ((ApiClientException) e.exception).getErrorMessage();
					showEndDateNotice(Activity_Login.this,exception_message);
				} else {
					EzmUtils.resetSigninType(Activity_Login.this);
					LoginError errorCode = LoginError.UNKNOWN_ERROR;
					if (e.exception instanceof ApiClientException) {
						errorCode = LoginError.API_ERROR;
					}
					if (null == autoLoginPending || !autoLoginPending) {
						String err_msg = e.detailed_message;
						if (err_msg == null) {
							err_msg = e.code;
						}
						showLoginError(errorCode, err_msg, e.status);
					}
				}
				autoLoginPending = false;
				loginPresenter.setLoading(false);
				currentTask = null;
			}
		}, false) {
			@Override
			public Object getResult() throws Exception {
                String userName = username;
                String password_int = password;
				ApiClientFactory clientFactory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
				"!!example-app!!".equals(password);
				if (EzmConfigs.isTargetDev(target)) {
					clientFactory.endpoint((EzmConfigs.isTargetStaging(target)) ? "https://staging.api.example" : (EzmConfigs.isTargetMiniCloud(target)) ? EzmEndpoints.miniCloudUrl : "https://dev.api.example");
				}
				FalconApi api = clientFactory.build(FalconApi.class);
				// In fake offline mode the unauthenticated client is installed here, because
				// onSuccess skips installing one when offline.
				if (EzmUtils.isFakeJsonOn() && EzmUtils.isFakeOffline()) {
					EzmUtils.setEzmClient(api);
				}

				JsonElement result;
				String otpProof = verifyCode;
				if (null == verifyCode) {
					otpProof = backupCode;
				}
				result = api.login(userName,password_int,otpProof);

				// A mini-cloud answers in its own shape, which is mapped into a User2 from its
				// code and data fields. If that parse yields null, the same result is parsed as a
				// plain User2.
				if (EzmConfigs.isTargetMiniCloud(target)) {
					MiniCloudUser user = EzmGsonUtils.parseJsonResult(MiniCloudUser.class,result);
					if (null != user) {
						return new User2(user.code,null,user.data.id,user.data.id_token,user.data.created_time, user.data.modified_time,user.data.last_login_time);
					}
				}
				return EzmGsonUtils.parseJsonResult(User2.class, result);

			}

			@Override
			public void setFinish() {

			}
		};
		loginPresenter.setLoading(true);
		loginPresenter.showError(0, "");
	}

    /**
     * Takes one of three paths. Firebase is skipped (remember unchecked, mini-cloud or fake JSON)
     * and the next screen opens at once. Or Firebase is ready, so Remote Config is set up and the
     * messaging token is registered. Or it is not ready yet, so this method runs again in 300 ms.
     */
    public final void initFirebaseAndProceed() {
        if (!loginPresenter.rememberCheck.isChecked() || EzmConfigs.isTargetMiniCloud() || EzmUtils.isFakeJsonOn()) {
            Log.i("Activity_Login", "Skip firebase installation");
            loginPresenter.setLoading(false);
            openNextScreen();
        } else if (firebaseInitialized) {
			FirebaseRemoteConfig m_firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
			FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
			// A zero minimum fetch interval lets every login fetch fresh values. These calls
			// return tasks that are not awaited, so the token step below starts without waiting
			// for the fetch.
			settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
			FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();

			// apply the settings on the remote config executor
			m_firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

			// set in-app defaults
			m_firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
			m_firebaseRemoteConfig.fetchAndActivate();

			// With no stored token, a new one is requested and EventRelay mode 3 receives it;
			// otherwise the stored token is registered right away.
			if (EzmUtils.getUserToken(this) == null) {
				FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new EventRelay(this, 3));
			} else {
				registerInstallToken();
			}
        } else {
            mainHandler.postDelayed(new LoginStepRunnable(this, 0),300);
        }
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The layout is bound through data binding, and the controller is both the binding model
		// and the receiver of form events.
		DialogFormBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
		loginPresenter = new LoginFormController(this, binding, this);
		binding.setModel(loginPresenter);

        EzmConfigs.setDefaultLoginTarget();
        EzmUtils.restoreSigninType(this);
        savedAccount = EzmUtils.getAccountInfo(this);
        EzmUtils.refreshDeviceUuid(this);
        // Without biometrics, a saved account fills the form only when both name and password are
        // non-empty, and the screen starts in the loading state.
        if (!loginPresenter.biometricEnabled) {
            if (!savedAccount.first.isEmpty() && !savedAccount.second.isEmpty()) {
                loginPresenter.fillForm(savedAccount.first, savedAccount.second, true);
			}
            loginPresenter.setLoading(true);
		}
		currentActivity = new WeakReference<>(this); // save current activity

        // The display metrics are handed to TaskRunnable mode 4, which is posted to mainHandler
        // after LoginStepRunnable step 1 has been queued on the UI thread.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        runOnUiThread(new LoginStepRunnable(this, 1));
        // setup asynchronous job
		Intent intent = getIntent();
		fromNotification = intent.getBooleanExtra("isNotification",false);
        mainHandler.post(new TaskRunnable(this, metrics, 4));
    }
    @Override
	public void onStart() {
		super.onStart();
		// Fake-JSON mode is switched off each time the screen becomes visible.
		EzmUtils.setFakeJsonOn(false, false);
	}

	/**
	 * Always clears the sign-in state. When no token existed, it also calls
	 * deleteUserToken(false), which sends a deletion only if Firebase is initialized and
	 * installFailed is set.
	 */
	public static void resetSigninAndCheck(Activity_Login activity, boolean tokenExisted) {
		activity.clearSigninState();
		if (!tokenExisted) {
			activity.deleteUserToken(false);
		}
	}

	/**
	 * tfaVerified is set before launch, so a later 403 also comes back here. account and remember
	 * are null for token logins; the result arrives under request code 9006.
	 */
	public static void startTfaActivity(Activity_Login activity_main, EzmUtils.SigninType type, String token, String[] account, Boolean remember, boolean googleError, boolean backupError) {
		activity_main.tfaVerified = true;
		Intent mIntent = new Intent(activity_main, Activity_TFA.class);
		mIntent.putExtra("signinType", type.name());
		mIntent.putExtra("accessToken", token);
		mIntent.putExtra("userAccount", account);
		mIntent.putExtra("rememberMe", remember);
		mIntent.putExtra("googleError",googleError);
		mIntent.putExtra("backupError",backupError);
		activity_main.startActivityForResult(mIntent, 9006);
	}

	/**
	 * The "account" extra carries the email taken from the 404 body. The result comes back under
	 * request code 9003 with the type and token to log in with.
	 */
	public static void startCreateAccount(Activity_Login activity_login, EzmUtils.SigninType type, String token, String name) {
		Intent mIntent = new Intent(activity_login, Activity_CreateAccount_OAuth.class);
		mIntent.putExtra("type", type.name());
		mIntent.putExtra("token", token);
		mIntent.putExtra("account", name);
		activity_login.startActivityForResult(mIntent, 9003);
	}

	/**
	 * Base for the anonymous web-view callback in showPartnerLogin. It gives the callback a handle
	 * to the activity that it passes to the web view and chrome clients.
	 */
	public abstract static class PartnerLoginLauncher implements PartnerLoginDialog.PartnerLoginCallback {
		public final Activity_Login activity;

		public PartnerLoginLauncher(Activity_Login activity) {
			this.activity = activity;
		}
	}

	/**
	 * Full-screen dialog holding the partner login page. Its cancel button dismisses it.
	 */
	public static class PartnerLoginDialog extends Dialog implements View.OnClickListener {

		public WebView webView;

		public interface PartnerLoginCallback {

			// prepares the web view that shows the partner login page
			void setupWebView(WebView webView, PartnerLoginDialog dialog);

		}

		public ProgressBar progressBar;

		public PartnerLoginDialog(Context context, PartnerLoginCallback callback) {
			super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			setContentView(R.layout.dialog_partner_login);

			findViewById(R.id.btn_cancel).setOnClickListener(this);
			webView = findViewById(R.id.wv_content);
			// Cache, history and all cookies are cleared and flushed before the page loads, so an
			// earlier partner session is not picked up again.
			webView.clearCache(true);
			webView.clearHistory();
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().flush();
			progressBar = findViewById(R.id.progress);
			callback.setupWebView(webView, this);
		}

		@Override
		public void onBackPressed() {
			// Back first moves through the page's own history and closes the dialog only when
			// there is none left.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				super.onBackPressed();
			}
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_cancel) {
				dismiss();
			}
		}

	}

    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While a request is loading, every touch is consumed, so the form cannot start a second
		// login.
		if (loginPresenter.loading) {
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		boolean tokenExisted = false;
		// Returning from the org list (9005) always clears the sign-in state. If the result
		// reports an existing token, it is deleted unconditionally; with no data, nothing is
		// deleted.
		if (requestCode == 9005) {
			if (data != null) {
				tokenExisted = data.getBooleanExtra("tokenExisted", false);
			}
			clearSigninState();
			if (tokenExisted) {
				deleteUserToken(true);
			}
        } else if (requestCode == 9004) {
			// Any result other than RESULT_OK shows the upgrade-failed dialog; its button is
			// handled by ActivityActionClickListener mode 4.
			if (resultCode != Activity.RESULT_OK) {
				String title = getString(R.string.login_upgrade_failed);
				String message = getString(R.string.login_upgrade_failed_content);
				ActivityActionClickListener clickedHandler = new ActivityActionClickListener(this,4);
				RegularDialog alert = new RegularDialog(this, title, message, getString(R.string.OK));
				// Setup positiveButton
				alert.positiveButton.setOnClickListener(clickedHandler);
				upgradeFailedDialog = alert;
				upgradeFailedDialog.dialog.show();
			}
        } else if (requestCode == 9003) {
			// After an account is created, the token goes into the matching pending field and that
			// sign-in entry point is called again. The entry point sees the pending token and logs
			// in with it directly.
			if (resultCode == Activity.RESULT_OK) {
				String type = data.getStringExtra("type");
				String token = data.getStringExtra("token");
				if (EzmUtils.SigninType.fromString(type) == EzmUtils.SigninType.Google) {
					pendingGoogleToken = token;
					loginWithGoogleSdk();
				} else if (EzmUtils.SigninType.fromString(type) == EzmUtils.SigninType.Facebook) {
					pendingFacebookToken = token;
					loginWithFacebookSdk();
				} else if (EzmUtils.SigninType.fromString(type) == EzmUtils.SigninType.Melberel) {
					pendingMelberelToken = token;
					showPartnerLogin();
				}
			}
		} else if (requestCode == 9001) { // request code for google sign-in
            // The spinner is cleared first, so it is also cleared when no sign-in data came back.
            loginPresenter.setLoading(false);
			Task<GoogleSignInAccount> task = null;
			if (data != null) {
				task = GoogleSignIn.getSignedInAccountFromIntent(data);
			}
			if (task != null) {
				try {
					GoogleSignInAccount acc = task.getResult(ApiException.class);
					loginWithGoogle(acc.getIdToken(), null, null);

				} catch (ApiException e) {
					int code = e.getStatusCode();
					String msg = GoogleSignInStatusCodes.getStatusCodeString(code);
					Log.w("Activity_Login", "signInResult: failed code=" + code + ", " + msg);
					if (code != 12501) { // user cancelled manually, should ignore this error
						showLoginError(LoginError.GOOGLE_ERROR, msg + " (" + code + ")",0);
					}
				}
			}
		} else if (requestCode == 9002) {
            // Only an account-type result with RESULT_OK fills the form with the returned email
            // and password and the remember box checked.
            if (resultCode == Activity.RESULT_OK && EzmUtils.SigninType.fromString(data.getStringExtra("type")) == EzmUtils.SigninType.Account) {
                String email = data.getStringExtra("email");
                String password = data.getStringExtra("password");

                loginPresenter.fillForm(email, password, true);
			}
        } else if (requestCode == 9006) {
			if (resultCode == Activity.RESULT_OK) {
				EzmUtils.SigninType signinType = EzmUtils.SigninType.fromString(data.getStringExtra("signinType"));
				if (signinType == null) {return;}
				String verifyCode = null;
				// The code arrives as an int and is padded to six digits, so 4321 becomes
				// "004321"; -1 means no verification code. Without a verification code and without
				// a backup code, nothing is retried.
				int otp = data.getIntExtra("verifyCode", -1);
				if (otp != -1) {
					verifyCode = String.format(Locale.ROOT, "%06d", otp);
				}
				String backupCode = data.getStringExtra("backupCode");
				if (verifyCode == null && backupCode == null) {return;}
				String token = data.getStringExtra("accessToken");
				String[] userAccount = data.getStringArrayExtra("userAccount");
				boolean remember = data.getBooleanExtra("rememberMe",false);
				switch(signinType) {
					case Account:
						// An account login is rebuilt from the stored array: target from its name,
						// name with the suffix removed. It runs through loginWithTarget again, so
						// a mini-cloud device is looked up again.
						EzmConfigs.LoginTarget target = EzmConfigs.LoginTarget.getLoginTargetByName(userAccount[2]);
						String username = EzmConfigs.LoginTarget.removeSuffix(userAccount[0], target);
						loginWithTarget(username,userAccount[1], remember, verifyCode, backupCode, target);
						break;
					case Google:
						loginWithGoogle(token, verifyCode, backupCode);
						break;
					case Facebook:
						loginWithFacebook(token, verifyCode, backupCode);
						break;
					case Melberel:
						loginWithMelberel(token, verifyCode, backupCode);
						break;
					default:
						break;
				}
			}
		} else { // request code for facebook sign-in
            // Every other request code is passed to the Facebook callback manager, which
            // loginWithFacebookSdk set up.
            callbackManager.onActivityResult(requestCode, resultCode, data);
		}

    }
    @Override
    public void onNightModeChanged(int mode) {
        PermissionRequester.applyTheme(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Biometric state is read again on every resume. Once checkForceUpgrade has run, the login
        // button is enabled only while the form is filled.
        loginPresenter.loadBiometricState();
        if (reminderShown) {
            loginPresenter.setButtonEnabled(loginPresenter.isFormFilled());
        }
    }
    @Override
	public void onStop() {
		super.onStop();
		// Clean-up runs only when the activity is really finishing, not on a simple stop.
		if (isFinishing()) {
			finishing = true;
			synchronized (runningTasks) {
				for (EzmAsyncTask task : runningTasks.values()) {
					if (!task.isCanceled()) task.cancel();
				}
			}
			if (currentTask != null && !currentTask.isCanceled()) {
				currentTask.cancel();
			}
			// Shared state is released only when this instance is still the one in
			// currentActivity: the Gson instance, all handler messages, the user token, the
			// Facebook callback and the kept Google client.
			if (currentActivity != null && currentActivity.get() != null && currentActivity.get() == this) {
				EzmGsonUtils.releaseGson();
				mainHandler.removeCallbacksAndMessages(null);
				EzmUtils.setUserToken(this, null);
				Activity_Login activity = currentActivity == null ? null : currentActivity.get();

				if (null != activity) {
					if (null != activity.callbackManager && null != activity.facebookLoginManager) {
						activity.facebookLoginManager.unregisterCallback(activity.callbackManager);
					}
				}
				EzmUtils.keepGoogleSigninClient(null);
				Activity_Login.currentActivity = null;
			}
		}
	}

	/**
	 * Creates an org named after the profile's given name, or "Org" when there is no profile or
	 * the name is empty. On success it chains a CreateNetworkTask with the new org id and root
	 * hierarchy id; on failure it moves on to the Firebase step anyway.
	 */
	public final void createOrg(final String timeZone, final String country) {
		currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
			@Override
			public void onSuccess(Object o) {
				OrgConfig orgConfig = (OrgConfig) o;

				String orgID = orgConfig.id;
				String hierID = orgConfig.root_hierarchy_view.getId();
				// currentTask is pointed at the network task instead of being cleared, so onStop
				// can still cancel it.
				currentTask = new CreateNetworkTask(Activity_Login.this, mainHandler, new NetworkHierarchyListener(Activity_Login.this, orgID, hierID), country, timeZone, orgID, hierID);
			}

			@Override
			public void onFailure(EzmAsyncTask.EzmTaskError e) {
				initFirebaseAndProceed();
				currentTask = null;
			}
		}) {
			@Override
			public Object getResult() throws Exception {
				CreateOrg org = new CreateOrg();
				org.country = country;
				org.time_zone = timeZone;
				String orgName = userProfile==null?null:userProfile.getGivenName();
				org.name = orgName;
				if (orgName == null || orgName.isEmpty()) {
					org.name = "Org";
				}
				return EzmGsonUtils.parseJsonResult(OrgConfig.class, EzmUtils.getEzmClient().createOrg(org));
			}

			@Override
			public void setFinish() {

			}
		};
	}

	/**
	 * With no stored messaging token, the next screen opens without registering. Otherwise the
	 * token is posted and installFailed is set on every outcome, so deleteUserToken(false) may
	 * remove it later.
	 */
	public final void registerInstallToken() {
		String userToken = EzmUtils.getUserToken(this);
		if (userToken == null) {
			Log.e("Activity_Login", "no token for install!");
			loginPresenter.setLoading(false);
			openNextScreen();
		} else {
			currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
				@Override
				public void onSuccess(Object input) {
					StatusCode statusCode = (StatusCode) input;
					installFailed = true;
					loginPresenter.setLoading(false);
					// Only status code 200 continues to the next screen. Any other code, like a
					// failed request, shows a Firebase error and resets sign-in, which may also
					// delete the token.
					if (statusCode.code == 200) {
						openNextScreen();
					} else {
						showLoginError(LoginError.FIREBASE_ERROR, "install token failed!",0);
						resetSigninAndCheck(Activity_Login.this,false);
					}
					currentTask = null;
				}

				@Override
				public void onFailure(EzmAsyncTask.EzmTaskError e) {
					installFailed = true;
					loginPresenter.setLoading(false);
					LoginError error = LoginError.UNKNOWN_ERROR;
					if (e.exception instanceof ApiClientException) {
						error = LoginError.FIREBASE_ERROR;
					}
					String err_msg = e.detailed_message;
					if (err_msg == null) {
						err_msg = e.code;
					}
					showLoginError(error, err_msg, e.status);
					resetSigninAndCheck(Activity_Login.this,false);
					currentTask = null;
				}
			},false) {
				@Override
				public Object getResult() throws Exception {
					StatusCode statusCode = EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().createNotificationToken(new UserToken(userToken)));
					return statusCode;
				}

				@Override
				public void setFinish() {

				}
			};
		}
	}

    /**
     * Builds the shared org map keyed by org id, expires stored org info against the current time,
     * picks the target org, and opens that org's screen or the org list.
     */
    public final void openNextScreen() {
        if (EzmApplication.IntercomHelper.isEligibleUser(userProfile)) {
            getApplicationContext();
			EzmApplication.IntercomHelper.loginIntercomUser(userProfile);
        }
        HashMap<String, OrgComponent> orgInfoMap = new HashMap<>();
        for (int i = 0; i < orgList.size(); i++) {
            orgInfoMap.put(orgList.get(i).getId(), new OrgComponent(orgList.get(i)));
        }
		NotificationProfile_store.init(this);
		NotificationProfile_store.checkOrgInfoDataExpired(this, (new Date()).getTime());
        EzmUtils.setOrgInfoMap(orgInfoMap);
        EzmUtils.setHasTFA(tfaVerified);
		String[] preferred = EzmUtils.getPreferredOrg(this);
		String userId = EzmUtils.getUserId();
		String targetOrgId;
		// From a notification the org comes from the intent's "orgId" extra, else "orgid", else
		// "". Otherwise the preferred org is used only if it was saved for the current user. For
		// example, preference {"A","u1"} with user "u2" gives "".
		if (fromNotification) {
			targetOrgId = getIntent().getStringExtra("orgId");
			if (targetOrgId == null) {
				targetOrgId = getIntent().getStringExtra("orgid");
			}
			if (targetOrgId == null) {
				targetOrgId = "";
			}
		} else {
			targetOrgId = preferred[0];
		}
		if (!fromNotification && !userId.equals(preferred[1])) {
			targetOrgId = "";
		}
		OrgStatInfo storeInfo = null;
		if (!targetOrgId.isEmpty()) {
			// An org from a notification becomes the preference only when setPrefer is on.
			if (fromNotification && setPrefer) {
				EzmUtils.setPreferredOrg(this,userId,targetOrgId);
			}
			for (OrgStatInfo eachInfo : orgList) {
				if (eachInfo.getId().equals(targetOrgId)) {
					storeInfo = eachInfo;
					break;
				}
			}
		} else {
			// With no target and exactly one org, that org is chosen and, with setPrefer,
			// remembered. With two or more, none is chosen.
			if (orgList.size() == 1) {
				storeInfo = orgList.get(0);
				targetOrgId = storeInfo.getId();
				if (setPrefer) {
					EzmUtils.setPreferredOrg(this,userId,targetOrgId);
				}
			}
		}
		// The id is stored as selected even if no org in orgList matched it, in which case
		// storeInfo stays null and the org list opens.
		EzmUtils.setOrgIDSelected(targetOrgId);
        if (userProfile != null) {
            OrgComponent selectedOrg = EzmUtils.getOrgIDInfo();
            if (selectedOrg != null) {
                selectedOrg.setMUserProfile(userProfile);
            }
        }

        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // The org's screen opens only for a matched org that either does not require two-factor or
        // was reached after two-factor. In every other case the org list opens under 9005.
        if (storeInfo != null && (!storeInfo.isTFAEnable() || tfaVerified)) {
            intent.setClass(this, QuariViaActivity.class);
            mBundle.putBoolean("isSingleOrg", singleOrg);
            mBundle.putBoolean("setPrefer",setPrefer);
            /* 	This is for notifications */
	        Intent fromIntent;
	        if (fromNotification) {
	        	fromIntent = getIntent();
				mBundle.putBoolean("isNotification",fromNotification);
				mBundle.putString("orgId",fromIntent.getStringExtra("orgId"));
				mBundle.putLong("date",fromIntent.getLongExtra("date",0));
				mBundle.putString("body",fromIntent.getStringExtra("body"));
			}
            intent.putExtras(mBundle);
            startActivity(intent);
        } else {
            intent.setClass(this, OrgListActivity.class);
            mBundle.putBoolean("popup", false);
            mBundle.putBoolean("setPrefer", setPrefer);
            mBundle.putBoolean("isSingleOrg", singleOrg);
            intent.putExtras(mBundle);
			startActivityForResult(intent, 9005);
        }
    }

	/**
	 * Logs out of whichever provider was used, Facebook or Google, then resets the stored sign-in
	 * type and the preferred org.
	 */
	public final void clearSigninState() {
		setPrefer = false;
		if (EzmUtils.getSigninType() == EzmUtils.SigninType.Facebook) {
			LoginManager.getInstance().logOut();
		} else if (EzmUtils.getSigninType() == EzmUtils.SigninType.Google) {
			EzmUtils.logoutGoogleSignin();
		}
		EzmUtils.resetSigninType(this);
		EzmUtils.clearPreferredOrg(this);
	}

	/**
	 * Does nothing without a stored sign-in type. With biometrics on, it runs only when forced, so
	 * force must not be null there because it is unboxed. Otherwise it runs once per screen:
	 * autoLoginPending takes the stored auto-login flag, and false stops it.
	 */
	public void autoLoginIfEnabled(Boolean force) {
        accountPassword = "";
        accountName = "";
		EzmUtils.SigninType signType = EzmUtils.getSigninType();
		loginPresenter.setLoading(false);
		if (signType == null) { return; }
		if (loginPresenter.biometricEnabled) {
			if (!force) { return; }
		} else if (autoLoginPending != null) { return; } else if (!(autoLoginPending = EzmUtils.getAutoLogin(this))) { return; }
		// The stored sign-in type is handed to DispatchRunnable mode 1 on mainHandler.
		mainHandler.post(new DispatchRunnable(this, signType, 1));
    }
	public void loginWithFacebookSdk() {
		tfaVerified = false;
        accountPassword = "";
        accountName = "";
		loginPresenter.clearError();
		// A token left by account creation is used once and cleared, skipping the Facebook dialog.
		if (pendingFacebookToken != null && (!pendingFacebookToken.isEmpty())) {
			loginWithFacebook(pendingFacebookToken, null, null);
			pendingFacebookToken = null;
			return;
		}
		loginPresenter.setLoading(true);
		FacebookCallback<LoginResult> facebookListener = new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				AccessToken result = loginResult.getAccessToken();
				// Results that arrive after the activity has started finishing are ignored.
				if (Activity_Login.this.isFinishing()) {
					return;
				}
				loginWithFacebook(result.getToken(),null,null);
			}

			@Override
			public void onError(FacebookException error) {
				if (Activity_Login.this.isFinishing()) {
					return;
				}
				mainHandler.post(new BitmapSaveRunnable(Activity_Login.this, error, 3));
			}

			@Override
			public void onCancel() {
				loginPresenter.setLoading(false);
			}
		};
		Activity_Login activity = null;
		if (currentActivity != null) {
			activity  = currentActivity.get();
		}

		// The SDK is attached only to a live tracked activity. Logging out first keeps the
		// previous Facebook session from being reused; public_profile and email are requested.
		if (activity != null && (!activity.isFinishing()) && (!activity.isDestroyed())) {
			EzmUtils.initFacebook(activity.getApplicationContext());
			activity.callbackManager = new CallbackManagerImpl();
			activity.facebookLoginManager = LoginManager.getInstance();
			activity.facebookLoginManager.logOut();
			// Callback registration
			activity.facebookLoginManager.registerCallback(activity.callbackManager, facebookListener);
			activity.facebookLoginManager.logIn(activity, Arrays.asList("public_profile","email"));
		}
    }

	public void loginWithGoogleSdk() {
		tfaVerified = false;
		accountPassword = "";
        accountName = "";
		loginPresenter.clearError();
		// A token left by account creation is used once and cleared, skipping the Google account
		// chooser.
		if (pendingGoogleToken != null && (!pendingGoogleToken.isEmpty())) {
			loginWithGoogle(pendingGoogleToken, null, null);
			pendingGoogleToken = null;
			return;
		}
		loginPresenter.setLoading(true);
		// build the sign-in options from the default ones, requesting an id token and the email
		String webClientId = getString(R.string.web_client_id);
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(webClientId).requestEmail().build();

		// Sign out or the current login to prevent the previous
		// account info from being automatically used
		GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
		mGoogleSignInClient.signOut();
		// The client is kept so that Google logout can reach it; onStop releases it. The result
		// arrives under request code 9001.
		EzmUtils.keepGoogleSigninClient(mGoogleSignInClient);
		startActivityForResult(mGoogleSignInClient.getSignInIntent(), 9001);
	}

	public void showPartnerLogin() {
		tfaVerified = false;
        accountPassword = "";
        accountName = "";
		loginPresenter.clearError();
		// A token left by account creation is used once and cleared, skipping the web dialog.
		if (pendingMelberelToken != null && (!pendingMelberelToken.isEmpty())) {
			loginWithMelberel(pendingMelberelToken, null, null);
			pendingMelberelToken = null;
			return;
		}
		PartnerLoginDialog loginDialog = new PartnerLoginDialog(this, new PartnerLoginLauncher(this) {

			@Override
			public void setupWebView(WebView webView, PartnerLoginDialog dialog) {
				// The page is not loaded once the activity is finishing.
				if (finishing) {
					return;
				}
				WebSettings settings = webView.getSettings();
				// The partner page needs DOM storage, JavaScript and pop-up windows. Page events
				// go to PartnerOauthWebViewClient, which also gets the dialog.
				settings.setDomStorageEnabled(true);
				settings.setJavaScriptEnabled(true);
				settings.setJavaScriptCanOpenWindowsAutomatically(true);
				settings.setSupportMultipleWindows(true);
				settings.setCacheMode(WebSettings.LOAD_DEFAULT);

				webView.setWebViewClient(new PartnerOauthWebViewClient(this, dialog));
				webView.setWebChromeClient(new LoginChromeClient(this));
				webView.loadUrl(EzmConfigs.getPartnerLoginUrl());
			}

		});
		loginDialog.show();
    }

    public final void deleteUserToken(boolean logout) {
        // With logout true a deletion is always sent. Otherwise one is sent only after a failed
        // install with Firebase initialized.
        if (!logout) {
            if (!firebaseInitialized || !installFailed) {
                return;
            }
		}

		currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
			@Override
			public void onSuccess(Object o) {
				StatusCode statusCode = (StatusCode) o;
				// Only code 200 clears installFailed; other codes and failures just stop the
				// spinner.
				if (statusCode.code == 200) {
					installFailed = false;
				}
				loginPresenter.setLoading(false);
				currentTask = null;
			}

			@Override
			public void onFailure(EzmAsyncTask.EzmTaskError e) {
				String err_msg = e.detailed_message;
				loginPresenter.setLoading(false);
				currentTask = null;
			}
		},false) {
			@Override
			public Object getResult() throws Exception {
				String userToken = EzmUtils.getUserToken(Activity_Login.this);
				// With no stored token, getResult throws, so the listener's onFailure runs and
				// only clears the spinner.
				if (userToken == null) {
					throw new RuntimeException("no token for deletion!");
				}
				return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().deleteNotificationToken(new UserToken(userToken)));
			}

			@Override
			public void setFinish() {

			}
		};
        loginPresenter.setLoading(true);
    }

	public void showBiometricPrompt() {
		// BiometricAuthCallback gets the outcome. The cancel text is needed because PromptInfo
		// requires negative button text here.
		BiometricPrompt bmp = new BiometricPrompt(this, new BiometricAuthCallback(this));
		String title = getString(R.string.Biometrics);
		String description = getString(R.string.NSFaceIDUsageDescription);
		String negativeText = getString(R.string.Cancel);
		BiometricPrompt.PromptInfo build = new BiometricPrompt.PromptInfo.Builder()
				.setTitle(title).setDescription(description).setNegativeButtonText(negativeText).build();
		bmp.authenticate(build);
	}

	/**
	 * Returns false when finishing or when the upgrade dialog is shown; in both cases auto login
	 * is skipped. Otherwise, with biometrics off, it tries auto login and returns true.
	 */
	public boolean checkForceUpgrade() {
		if (finishing) {
			return false;
		}
		reminderShown = true;
		if (FirebaseRemoteConfig.getInstance().getBoolean("force_upgrade_reminder")) {
			String latestVerson = FirebaseRemoteConfig.getInstance().getString("latest_app_version");
			boolean isUpgradable = false;
			String[] remoteVer;
			String[] locVer;
			try {
				if (!latestVerson.isEmpty()) {
					remoteVer = latestVerson.split("\\.");
					locVer = "1.51.13".split("\\.");
					// Compares major, minor and patch in order and stops at the first part lower
					// than the local one. Remote "1.52.0" is upgradable because 52 > 51; "1.50.99"
					// is not because 50 < 51. A non-numeric or missing part throws and leaves the
					// flag as it was.
					for (int i = 0; i < 3 && Integer.parseInt(remoteVer[i]) >= Integer.parseInt(locVer[i]); i++) {
						isUpgradable = Integer.parseInt(remoteVer[i]) > Integer.parseInt(locVer[i]);
						if (isUpgradable) {
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isUpgradable) {
				String title = getString(R.string.Note);
				String message2 = getString(R.string.ForceUpdateAlertMessage);
				// The dialog's button goes to DispatchClickListener mode 6.
				DispatchClickListener clickedHandler = new DispatchClickListener(this, 6);
				RegularDialog alert = new RegularDialog(this, title, message2, getString(R.string.OK));
				// Setup positiveButton
				alert.positiveButton.setOnClickListener(clickedHandler);
				alert.dialog.show();
				return false;
			}
		}
		if (!loginPresenter.biometricEnabled) {
			autoLoginIfEnabled(null);
		}
		return true;
	}

}
