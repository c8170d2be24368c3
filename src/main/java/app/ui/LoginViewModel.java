/*
 * Drives the login screen: it signs the user in with an account and password, a stored social or
 * Melberel token, or a mini cloud found through Bonjour, and reports progress through LiveData
 * fields that the screen observes. Each login builds an EzmAsyncTask that talks to FalconApi,
 * keeps it in currentTask, and handles the result in listener callbacks on mainHandler. A
 * successful login calls loadOrgsAndNotifications, which registers its tasks in runningTasks so
 * they are not started twice. A Firebase step (installFirebase, then fetchInstallToken) can
 * follow, and finishLogin publishes the organizations and posts the final LoginEvent. Failures
 * become LoginEvents for follow-up screens or ErrorInfo values through reportError, and logout
 * undoes the stored sign-in.
 */
package app.ui;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.melberel.melberelCloud.EzmApplication;
import com.melberel.pelvato.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.CreateOrg;
import com.lorsara.util.pelvato.model.OrgConfig;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.User2;
import com.lorsara.util.pelvato.model.UserProfile;
import com.lorsara.util.pelvato.model.UserToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import pelvato.api.FalconApi;
import com.facebook.login.LoginManager;
import bitmap.BitmapSaveRunnable;
import app.account.tasks.DeferredActionRunner;
import settings.SdkConfigHolder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.navigation.BottomNavListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import config.EzmEndpoints;

import my.data.MiniCloudUser;
import my.data.OrgComponent;
import my.util.BonjourWatcher;
import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * ViewModel of the login screen.
 */
public class LoginViewModel extends AndroidViewModel {

    /**
     * Latest task started by this ViewModel. Each launcher overwrites it, and most callbacks reset
     * it to null when they finish, so a non-null value does not by itself prove a request is still
     * running.
     */
    public EzmAsyncTask currentTask;

    // tasks in progress by key, accessed under the map's own lock
    public final Map<String, EzmAsyncTask> runningTasks;

    /**
     * Organizations loaded after login. loadOrgsAndNotifications clears it before a reload, and
     * finishLogin turns it into the map handed to EzmUtils.
     */
    public final ArrayList<OrgStatInfo> orgList;

    /**
     * Holds one ErrorInfo instance that getErrorState creates on demand and the error setters
     * mutate and re-set, so observers receive the same object with new contents.
     */
    public MutableLiveData<ErrorInfo> errorState;
    /**
     * Written only through setLoading, which uses postValue, so it may be updated from any thread.
     */
    public MutableLiveData<Boolean> loading;
    /**
     * True only when both saved username and saved password are non-null and non-empty, as
     * computed by updateCredentialsReady.
     */
    public MutableLiveData<Boolean> credentialsReady;
    /**
     * Left null unless the constructor finds saved credentials; isFirebaseReady treats null as
     * enabled.
     */
    public MutableLiveData<Boolean> firebaseEnabled;
    /**
     * One-shot signals to the screen, each a LoginEvent whose int type selects the follow-up and
     * whose data is usually a LoginRequest.
     */
    public MutableLiveData<LoginEvent> events;
    public MutableLiveData<String> savedUsername;
    public MutableLiveData<String> savedPassword;
    /**
     * Created per mini cloud login in loginAccount and otherwise null.
     */
    public BonjourWatcher bonjourWatcher;
    public Thread initThread;
    public UserProfile userProfile;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that first loads this class. All task listeners and delayed retries run through it.
     */
    public static final Handler mainHandler = new Handler();
    /**
     * Filled by a successful account login with the account plus its target suffix, and with the
     * password. They are reset to empty by restoreSignin, prepareLogin and the fake-JSON path.
     */
    public String lastAccount = "";
    public String lastPassword = "";
    public String melberelToken;
    public String googleToken;
    public String facebookToken;
    /**
     * Three states: null means auto login has not been decided yet, true means a saved-token login
     * is running, false means it is off or has ended. Failure handlers set it to false, which also
     * stops restoreSignin from starting another automatic attempt.
     */
    public Boolean autoLogin = null;
    public int maxRetries = 3;
    public boolean firebaseInstalled = false;
    public boolean installFailed = false;
    public boolean sessionFlag = false;
    public boolean loggedIn = false;
    /**
     * When true, a 403 from any login call is handled the same way as a 401. prepareLogin resets
     * it to false.
     */
    public boolean hasTfa = false;

    /**
     * Restores the last sign-in type and saved account before the screen reads anything. It also
     * refreshes the device id and starts in the loading state, which restoreSignin later clears.
     */
    public LoginViewModel(Application app) {
        super(app);

        errorState = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        credentialsReady = new MutableLiveData<>();
        events = new MutableLiveData<>();
        firebaseEnabled = new MutableLiveData<>();
        savedUsername = new MutableLiveData<>();
        savedPassword = new MutableLiveData<>();
        userProfile = null;
        initThread = null;
        currentTask = null;
        runningTasks = new HashMap<>();
        orgList = new ArrayList<>();
        bonjourWatcher = null;
        melberelToken = null;
        googleToken = null;
        facebookToken = null;
        hasTfa = false;

        // ensure login target is default
        EzmConfigs.setDefaultLoginTarget();

        // restore last login mode
        EzmUtils.restoreSigninType(app);

        // restore saved account and password
        Pair<String, String> p = EzmUtils.getAccountInfo(app);

        // update device id
        EzmUtils.refreshDeviceUuid(app);

        // enable username and password form
        if (!p.first.isEmpty() && !p.second.isEmpty()) {
            // Only a fully saved pair (both strings non-empty) pre-fills the form and marks
            // Firebase as enabled. Otherwise firebaseEnabled stays null.
            savedUsername.postValue(p.first);
            savedPassword.postValue(p.second);
            firebaseEnabled.postValue(true);
        }

        setLoading(true);
    }

    /**
     * Always clears the provider sign-in first. Unless keepToken is set, it then asks
     * deleteAccount without force, which does nothing unless firebaseInstalled and installFailed
     * are both true.
     */
    public static void logout(LoginViewModel vm, boolean keepToken) {
        vm.clearSignin();
        if (!keepToken)
            vm.deleteAccount(false);
    }

    /**
     * Starts the organization list and the notification summary independently, using the "root"
     * and "notification" keys of runningTasks to skip a request that is already registered. A
     * skipped org load does not stop the notification step, but a registered notification task
     * makes the method return after the org step.
     */
    public static void loadOrgsAndNotifications(LoginViewModel vm) {
        boolean orgsLoading;
        synchronized (vm.runningTasks) {
            orgsLoading = vm.runningTasks.get("root") != null;
        }

        if (!orgsLoading) {
            // get organization list and store it into vm.orgList
            vm.orgList.clear();
            // Results are delivered on mainHandler to OrgStatListener, which receives the
            // ViewModel and so can fill orgList.
            EzmAsyncTask orgTask = EzmUtils.getOrgList(mainHandler, new OrgStatListener(vm));

            synchronized (vm.runningTasks) {
                vm.runningTasks.put("root", orgTask);
            }
            vm.setLoading(true);
        }

        synchronized (vm.runningTasks) {
            // Any task still stored under this key means a summary download is registered, so no
            // second one is created.
            if (vm.runningTasks.get("notification") != null) {
                return;
            }
        }

        // download notification alert
        EzmUtils.setNotificationLoading(true);
        // Built with the same mainHandler and a callback that holds the ViewModel. It is
        // registered below so a repeated call finds it.
        NotificationSummaryTask task = new NotificationSummaryTask(vm, mainHandler, new NotificationSummaryCallback(vm));

        synchronized (vm.runningTasks) {
            vm.runningTasks.put("notification", task);
        }
        vm.setLoading(true);
    }

    /**
     * The thread object is kept in initThread after start, so callers can reach it later.
     */
    public final void launchInitThread() {
        // pre-check stuffs when app starts
        LoginLocationCallback callback = new LoginLocationCallback(this);
        // Runs BitmapSaveRunnable off the main thread with this ViewModel and a
        // LoginLocationCallback. Results reach the ViewModel through that callback.
        initThread = new Thread(new BitmapSaveRunnable(this, callback, 13));

        initThread.start();
    }

    /**
     * A null or empty message becomes the localized unknown-error text in parentheses, so
     * observers never get a blank error. For example, reportError(API_ERROR, "", 500) stores that
     * text with code 500.
     */
    public void reportError(ErrorType type, String message, int code) {
        if (message == null || message.isEmpty())
            message = "(" + getApplication().getString(R.string.unknown_error) + ")";

        // Field errors only replace the message and zero the code. Service and platform errors
        // also record the given code. NO_ERROR leaves the state as it is.
        switch (type) {
            case NO_ERROR:
                // do nothing
                break;

            case USERNAME_ERROR:
            case PASSWORD_ERROR:
            case ACCOUNT_ERROR:
                setErrorMessage(message);
                break;

            case SDK_ERROR:
            case BONJOUR_ERROR:
            case MELBEREL_ERROR:
            case FACEBOOK_ERROR:
            case GOOGLE_ERROR:
            case FIREBASE_ERROR:
            case API_ERROR:
            case UNKNOWN_ERROR:
                // Uses setValue on errorState, so this branch must run on the main thread, where
                // the task listeners deliver on mainHandler.
                ErrorInfo error = getErrorState();
                error.message = message;
                error.code = code;
                errorState.setValue(error);
                break;
        }
    }

    public interface LoginCallback {

    }

    /**
     * Registers the stored messaging token with the backend. Without a stored token it skips the
     * request and finishes the login straight away, so a missing token does not block sign-in.
     */
    public final void fetchInstallToken() {
        String token = EzmUtils.getUserToken(getApplication());
        if (token == null) {
            Log.e("ActLoginVM", "no token for install!");
            setLoading(false);
            finishLogin();
            return;
        }

        // The task is built and kept in currentTask. The listener runs on mainHandler and
        // getResult does the network call.
        currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                StatusCode cpy = (StatusCode) result;

                // Set on both success and failure. logout then relies on it, because
                // deleteAccount(false) only proceeds when installFailed and firebaseInstalled are
                // both true.
                installFailed = true;
                setLoading(false);
                // Only status 200 completes the login. Any other code reports a Firebase error and
                // logs out without keeping the token.
                if (cpy.code == 200) {
                    finishLogin();
                } else {
                    reportError(ErrorType.FIREBASE_ERROR, "install token failed!", 0);
                    logout(LoginViewModel.this, false);
                }
                currentTask = null;
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                installFailed = true;
                setLoading(false);
                // An ApiClientException is reported as a Firebase error and anything else as
                // unknown. The message falls back to error.code when no detailed message exists.
                ErrorType type = (error.exception instanceof ApiClientException ? ErrorType.FIREBASE_ERROR : ErrorType.UNKNOWN_ERROR);
                reportError(type,
                        (error.detailed_message == null ? error.code : error.detailed_message), error.status);
                logout(LoginViewModel.this, false);
                currentTask = null;
            }
        }, false) {

            @Override
            public Object getResult() throws Exception {
                // Wraps the token in a UserToken, sends it through the shared client from
                // EzmUtils, and parses the JSON reply into a StatusCode.
                return EzmGsonUtils.parseJsonResult(StatusCode.class,
                        EzmUtils.getEzmClient().createNotificationToken(new UserToken(token)));
            }

            @Override
            public void setFinish() {
                // Do nothing
            }
        };

    }

    /**
     * Reads the current LiveData values, so it reflects only values already delivered. A postValue
     * that is still pending is not seen.
     */
    public final void updateCredentialsReady() {
        credentialsReady.postValue(savedPassword.getValue() != null && !savedPassword.getValue().isEmpty()
                && savedUsername.getValue() != null && !savedUsername.getValue().isEmpty());
    }

    /**
     * Firebase step run after login. It may retry itself, fetch remote config, get a messaging
     * token, or skip straight to finishLogin.
     */
    public final void installFirebase() {
        // Mini cloud targets, fake JSON mode and a disabled Firebase flag all bypass Firebase and
        // finish the login directly.
        if (!isFirebaseReady() || EzmConfigs.isTargetMiniCloud() || EzmUtils.isFakeJsonOn()) {
            Log.i("ActLoginVM", "Skip firebase installation");
            setLoading(false);
            finishLogin();
            return;
        }

        // retry later until firebase is installed
        if (!this.firebaseInstalled) {
            // Polls every 300 ms by posting a DeferredActionRunner until firebaseInstalled becomes
            // true. Nothing here limits the number of retries.
            mainHandler.postDelayed(new DeferredActionRunner(this, 10), 300);
            return;
        }

        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

        // config cycle time
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // A zero minimum interval lets every fetch go to the server instead of using a cached
        // remote config.
        builder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings configSettings = builder.build();

        config.setConfigSettingsAsync(configSettings);

        // load config-defaults(xml)
        config.setDefaultsAsync(R.xml.remote_config_defaults);

        // The settings, defaults and fetch calls return without waiting, so values read later may
        // still be the defaults from the XML resource.
        config.fetchAndActivate();
        String token = EzmUtils.getUserToken(getApplication());

        // request a messaging token first when none is stored
        if (token == null) {
            // With no stored token, a new messaging token is requested and its completion goes to
            // BottomNavListener with this ViewModel. With a stored token, the backend registration
            // starts at once.
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(new BottomNavListener(this, 5));
        } else {
            fetchInstallToken();
        }
    }

    /**
     * Final step of every successful path. It hands the login results to EzmUtils and
     * SdkConfigHolder, then posts the completion event to the screen.
     */
    public final void finishLogin() {
        // login intercom for eligible users
        if (EzmApplication.IntercomHelper.isEligibleUser(userProfile)) {
            EzmApplication.IntercomHelper.loginIntercomUser(userProfile);
        }

        // Keyed by organization id, so a duplicate id in orgList keeps only the later entry.
        HashMap<String, OrgComponent> orgs = new HashMap<>();
        for (int i = 0; i < orgList.size(); i++) {
            orgs.put(orgList.get(i).getId(), new OrgComponent(orgList.get(i)));
        }

        // Resets the SDK config, then stamps the refresh time with the current time in
        // milliseconds.
        SdkConfigHolder.reset(getApplication());
        SdkConfigHolder.setRefreshTime(getApplication(), new Date().getTime());

        EzmUtils.setOrgInfoMap(orgs);
        // The TFA flag is published together with the org map. The completion event is posted only
        // after both are stored.
        EzmUtils.setHasTFA(hasTfa);

        // all OK. finish login action
        events.postValue(new LoginEvent(11));
    }

    /**
     * Decides whether to start an automatic login from the saved sign-in. It clears the last
     * credentials and the loading flag either way.
     */
    public void restoreSignin() {
        // reset last account/password credentials
        lastPassword = "";
        lastAccount = "";

        EzmUtils.SigninType signinType = EzmUtils.getSigninType();
        setLoading(false);

        // The empty branches are deliberate stops: no saved sign-in type, an automatic login
        // already decided, or auto login turned off. The third test also stores the preference
        // into autoLogin, which blocks later automatic attempts.
        if (signinType == null) {
            // no token saved from last login
        } else if (autoLogin != null) {
            // auto re-login ongoing
        } else if (!(autoLogin = EzmUtils.getAutoLogin(getApplication()))) {
            // auto login off
        } else {
            // For social and Melberel types, the saved token is loaded into its field so
            // prepareLogin can use it. The Account type carries no token.
            LoginRequest data = new LoginRequest(signinType);
            switch (signinType) {
                case Account:
                    break;
                case Google:
                    googleToken = EzmUtils.getGoogleSinginToken(getApplication());
                    break;
                case Melberel:
                    melberelToken = EzmUtils.getMelberelSinginToken(getApplication());
                    break;
                case Facebook:
                    facebookToken = EzmUtils.getFacebookSinginToken(getApplication());
                    break;
            }

            // The screen receives the request and is expected to call prepareLogin or the matching
            // login method.
            events.postValue(new LoginEvent(13, data));
        }
    }

    /**
     * Creates an ErrorInfo with code 0 and empty message on first use with setValue, so it must
     * run on the main thread, and it never returns null.
     */
    public final ErrorInfo getErrorState() {
        if (errorState.getValue() == null) {
            errorState.setValue(new ErrorInfo(0, ""));
        }
        return errorState.getValue();
    }

    /**
     * Keeps the same ErrorInfo object and only empties its fields.
     */
    public void clearError() {
        ErrorInfo error = getErrorState();
        error.message = "";
        error.code = 0;
        errorState.setValue(error);
    }

    /**
     * When no value is set, it posts true and returns true right away. Because postValue is
     * asynchronous, getValue may still read null just after the call.
     */
    public final boolean isFirebaseReady() {
        if (firebaseEnabled.getValue() == null) {
            firebaseEnabled.postValue(true);
            return true;
        }
        return firebaseEnabled.getValue();
    }

    /**
     * First task creates the organization and its result starts OrgSetupTask with the new ids. A
     * failure skips setup and goes on with the Firebase step so login can still complete.
     */
    public final void createDefaultOrg(String timeZone, String country) {
        currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                // Reads the org id and the id of the root hierarchy view from the created
                // OrgConfig. Both are passed to the setup task and its listener.
                OrgConfig config = (OrgConfig) result;
                String orgId = config.id;
                String hierarchyId = config.root_hierarchy_view.getId();
                currentTask = new OrgSetupTask(LoginViewModel.this, mainHandler,
                        new OrgSetupListener(LoginViewModel.this, orgId, hierarchyId),
                        country, timeZone, orgId, hierarchyId);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // Continuing with installFirebase means a failed org creation still leads to
                // finishLogin.
                installFirebase();
                currentTask = null;
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                CreateOrg org = new CreateOrg();
                org.country = country;
                org.time_zone = timeZone;
                String name = userProfile == null ? null : userProfile.getGivenName();
                org.name = name;
                // A missing profile, a null given name or an empty given name all fall back to the
                // fixed name "Org".
                if (name == null || name.isEmpty()) {
                    org.name = "Org";
                }
                return EzmGsonUtils.parseJsonResult(OrgConfig.class, EzmUtils.getEzmClient().createOrg(org));
            }

            @Override
            public void setFinish() {
                // Do nothing
            }
        };
    }

    // start call api to login/signin
    public void loginAccount(String account, String password, boolean rememberLogin, String domain, String region, EzmConfigs.LoginTarget target) {
        // Clears any profile from an earlier login before a new attempt starts.
        userProfile = null;

        // A null target means the production target.
        if (target == null)
            target = EzmConfigs.LoginTarget.Product;

        // only for TPM login
        if (EzmConfigs.isTargetMiniCloud(target)) {
            // Mini cloud login first looks for the device through Bonjour. The listener keeps all
            // login arguments so it can submit the login once the device is found.
            bonjourWatcher = new BonjourWatcher(getApplication(), null);
            bonjourWatcher.addEventListener(new BonjourLoginListener(
                    this, account, password, rememberLogin, domain, region, target));

            setLoading(true);
            bonjourWatcher.startBonjour(true, BonjourWatcher.FilterType.miniCloud);
            return;
        }

        // All other targets send the login request directly.
        submitAccountLogin(account, password, rememberLogin, domain, region, target);
    }

    /**
     * Sends account login on a background task. It sets loading and clears the error message right
     * after building the task.
     */
    public final void submitAccountLogin(String account, String password, boolean rememberLogin, String domain, String region, EzmConfigs.LoginTarget target) {
        currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                User2 cpy = (User2) result;

                // In fake JSON mode nothing is saved and credentials are cleared. A client is
                // built from the reply only when the fake mode is not offline, since the offline
                // case already set one in getResult.
                if (EzmUtils.isFakeJsonOn()) {
                    loggedIn = false;
                    lastAccount = "";
                    lastPassword = "";
                    if (!EzmUtils.isFakeOffline()) {
                        EzmUtils.setEzmClient(EzmUtils.getEzmClient(getApplication(), cpy, target));
                    }
                } else {
                    // Copies the remote config value "NotificationTest" into local settings before
                    // the client is built.
                    String testMail = FirebaseRemoteConfig.getInstance().getString("NotificationTest");
                    EzmUtils.setNotificationAwsMail(getApplication(), testMail);
                    EzmUtils.setAuthToken(getApplication(), cpy.authToken);
                    // Appends the target suffix to the account. The result is both the remembered
                    // name and lastAccount, while the request itself used the bare account.
                    String fullAccount = account + EzmConfigs.LoginTarget.getSuffix(target);

                    FalconApi client = EzmUtils.getEzmClient(getApplication(), cpy, target);
                    // A null client means no usable API client could be built from the reply. The
                    // saved sign-in type is dropped and the API error is always reported here,
                    // even during auto login.
                    if (null == client) {
                        EzmUtils.resetSigninType(getApplication());
                        reportError(ErrorType.API_ERROR, getApplication().getString(R.string.login_aws_credential_ng), 0);
                        if (autoLogin != null && autoLogin) {
                            autoLogin = false;
                        }

                        setLoading(false);
                        currentTask = null;
                        return;
                    }

                    // rememberLogin decides whether the full account and password are stored or
                    // the saved pair is blanked.
                    loggedIn = rememberLogin;
                    EzmUtils.setEzmClient(client);
                    EzmConfigs.setLoginTarget(target);
                    if (loggedIn) {
                        EzmUtils.setAccountInfo(getApplication(), fullAccount, password);
                    } else {
                        EzmUtils.setAccountInfo(getApplication(), "", "");
                    }
                    lastAccount = fullAccount;
                    lastPassword = password;
                }

                // Both the fake and the real path continue with loading organizations and
                // notifications.
                loadOrgsAndNotifications(LoginViewModel.this);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                final int status = error.status;
                // A 401, or a 403 when hasTfa is set, posts event 12 with the account, password
                // and target name as params. The two booleans only say whether domain and region
                // were given.
                if (status == 401 || (hasTfa && status == 403)) {
                    LoginRequest data = new LoginRequest(EzmUtils.SigninType.Account, null,
                            new String[]{account, password, target.name()}, rememberLogin, domain != null, region != null);
                    events.postValue(new LoginEvent(12, data));
                } else if (status == 503) {
                    // A 503 is cast to ApiClientException and its server message is passed on with
                    // event 10.
                    LoginRequest data = new LoginRequest(((ApiClientException) error.exception).getErrorMessage());
                    events.postValue(new LoginEvent(10, data));
                } else {
                    // For other failures the saved sign-in type is reset. The error is shown only
                    // when no automatic login is running.
                    EzmUtils.resetSigninType(getApplication());
                    ErrorType type = (error.exception instanceof ApiClientException ? ErrorType.API_ERROR : ErrorType.UNKNOWN_ERROR);
                    if (autoLogin == null || !autoLogin) {
                        reportError(type, (error.detailed_message == null ? error.code : error.detailed_message), error.status);
                    }
                }

                // Every failure ends auto login and clears loading and currentTask, so a later
                // restoreSignin does not retry automatically.
                autoLogin = false;
                setLoading(false);
                currentTask = null;
            }
        }, false) {
            @Override
            public Object getResult() throws Exception {
                // Starts from the cloud API endpoint. Dev targets switch to the staging host, the
                // mini cloud URL or the dev host, checked in that order.
                ApiClientFactory factory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
                "!!exampleapp!!".equals(password);

                if (EzmConfigs.isTargetDev(target)) {
                    factory.endpoint(EzmConfigs.isTargetStaging(target) ? "https://api.staging.example"
                            : (EzmConfigs.isTargetMiniCloud(target) ? EzmEndpoints.miniCloudUrl : "https://api.dev.example"));
                }

                FalconApi client = factory.build(FalconApi.class);
                // In offline fake mode the client is installed here, before the call, so the login
                // call is served locally.
                if (EzmUtils.isFakeJsonOn() && EzmUtils.isFakeOffline()) {
                    EzmUtils.setEzmClient(client);
                }

                // A non-null domain takes priority over region as the third argument.
                JsonElement json = client.login(account, password, domain == null ? region : domain);
                // Mini cloud replies are mapped into a User2 from their nested data. If parsing
                // yields null, the reply is parsed directly as User2 instead.
                if (EzmConfigs.isTargetMiniCloud(target)) {
                    MiniCloudUser user = EzmGsonUtils.parseJsonResult(MiniCloudUser.class, json);
                    if (user != null) {
                        MiniCloudUser.DetailData data = user.data;
                        return new User2(user.code, null, data.id, data.id_token, data.created_time,
                                data.modified_time, data.last_login_time);
                    }
                }
                return EzmGsonUtils.parseJsonResult(User2.class, json);
            }

            @Override
            public void setFinish() {
                // Do nothing
            }
        };

        // These run on the calling thread as soon as the task is built. setErrorMessage uses
        // setValue, so the caller must be on the main thread.
        setLoading(true);
        setErrorMessage("");
    }

    // starts a login with the token saved for the type; returns false when one was started
    public boolean prepareLogin(EzmUtils.SigninType type) {
        // Each saved token is used once and then nulled, so a second call for the same type
        // returns true and the caller has to start a fresh login.
        hasTfa = false;
        lastPassword = "";
        lastAccount = "";
        clearError();

        switch (type) {
            case Facebook:
                if (facebookToken != null && !facebookToken.isEmpty()) {
                    loginFacebook(facebookToken, null, null);
                    facebookToken = null;
                    return false;
                }
                break;
            case Google:
                if (googleToken != null && !googleToken.isEmpty()) {
                    loginGoogle(googleToken, null, null);
                    googleToken = null;
                    return false;
                }
                break;
            case Melberel:
                if (melberelToken != null && !melberelToken.isEmpty()) {
                    loginMelberel(melberelToken, null, null);
                    melberelToken = null;
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Logs in with a Google id against the current global login target, which is first reset to
     * the default. On success it saves the id as the Google sign-in token.
     */
    public void loginGoogle(String id, String domain, String region) {
        userProfile = null;
        EzmConfigs.setDefaultLoginTarget();

        currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                User2 cpy = (User2) result;

                // Uses EzmConfigs.getLoginTarget(), which is the default just set above unless
                // something else changes it while the request runs.
                FalconApi client = EzmUtils.getEzmClient(getApplication(), cpy, EzmConfigs.getLoginTarget());
                if (null == client) {
                    EzmUtils.resetSigninType(getApplication());
                    // During auto login, a missing client only ends auto login without an error
                    // message. Otherwise the API error is shown.
                    if (autoLogin != null && autoLogin) {
                        autoLogin = false;
                    } else {
                        reportError(ErrorType.API_ERROR, getApplication().getString(R.string.login_aws_credential_ng), 0);
                    }

                    setLoading(false);
                    currentTask = null;
                    return;
                }

                loggedIn = true;
                EzmUtils.setEzmClient(client);
                EzmUtils.setGoogleSigninToken(getApplication(), id);
                loadOrgsAndNotifications(LoginViewModel.this);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                ErrorType type = (error.exception instanceof ApiClientException ? ErrorType.API_ERROR : ErrorType.UNKNOWN_ERROR);

                // Loading is cleared before the status checks, so every failure branch leaves the
                // screen idle.
                setLoading(false);
                // Same 401 and 403 rule as the account login. The Google id goes in as the user
                // name and no params are sent.
                if (error.status == 401 || (hasTfa && error.status == 403)) {
                    LoginRequest data = new LoginRequest(EzmUtils.SigninType.Google,
                            id, null, null, domain != null, region != null);
                    events.postValue(new LoginEvent(12, data));
                } else if (error.status == 503) {
                    LoginRequest data = new LoginRequest(((ApiClientException) error.exception).getErrorMessage());
                    events.postValue(new LoginEvent(10, data));
                } else if (error.status == 404) {
                    // the response carries the e-mail of the account
                    String mainAcc = null;
                    try {
                        // A 404 body is expected to be JSON with an "email" field. If parsing
                        // fails, the stack trace is printed and the event is still posted with a
                        // null entry.
                        String D = ((ApiClientException) error.exception).getErrorMessage();
                        mainAcc = new JSONObject(D).getString("email");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Google keeps the domain and region flags on the 404 event. Facebook and
                    // Melberel pass null for both.
                    LoginRequest data = new LoginRequest(EzmUtils.SigninType.Google, id,
                            new String[]{mainAcc}, null, domain != null, region != null);
                    events.postValue(new LoginEvent(8, data));
                } else {
                    EzmUtils.resetSigninType(getApplication());
                    if (autoLogin == null || !autoLogin) {
                        reportError(type, (error.detailed_message == null ? error.code : error.detailed_message), error.status);
                    }
                }

                autoLogin = false;
                currentTask = null;
            }
        }, false) {
            @Override
            public Object getResult() throws Exception {
                ApiClientFactory factory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());

                // Uses the global target checks without an argument, unlike the account login,
                // which checks the target it was given.
                if (EzmConfigs.isTargetDev()) {
                    factory.endpoint(EzmConfigs.isTargetStaging() ? "https://api.staging.example"
                            : (EzmConfigs.isTargetMiniCloud() ? EzmEndpoints.miniCloudUrl : "https://api.dev.example"));
                }

                FalconApi client = factory.build(FalconApi.class);
                return EzmGsonUtils.parseJsonResult(User2.class, client.loginWithGoogle(id, domain == null ? region : domain));
            }

            @Override
            public void setFinish() {
                // Do nothing
            }
        };

        setLoading(true);
        setErrorMessage("");
    }

    /**
     * Facebook login, parallel to loginGoogle. When no client can be built, it shows the error
     * only when not in auto login and then always ends auto login.
     */
    public void loginFacebook(String uid, String domain, String region) {
        userProfile = null;
        EzmConfigs.setDefaultLoginTarget();

        currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                User2 cpy = (User2) result;

                FalconApi client = EzmUtils.getEzmClient(getApplication(), cpy, EzmConfigs.getLoginTarget());
                if (null == client) {
                    EzmUtils.resetSigninType(getApplication());
                    // This order differs from Google and Melberel: the error is shown for a manual
                    // login, and autoLogin is then set false in every case.
                    if (autoLogin == null || !autoLogin) {
                        reportError(ErrorType.API_ERROR, getApplication().getString(R.string.login_aws_credential_ng), 0);
                    }

                    autoLogin = false;
                    setLoading(false);
                    currentTask = null;
                    return;
                }

                loggedIn = true;
                EzmUtils.setEzmClient(client);
                EzmUtils.setFacebookSigninToken(getApplication(), uid);
                loadOrgsAndNotifications(LoginViewModel.this);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                ErrorType type = (error.exception instanceof ApiClientException ? ErrorType.API_ERROR : ErrorType.UNKNOWN_ERROR);

                setLoading(false);
                // Loading is cleared first. Then 401 or 403 with hasTfa, 503 and 404 post events,
                // and any other status resets the sign-in type.
                if (error.status == 401 || (hasTfa && error.status == 403)) {
                    LoginRequest data = new LoginRequest(EzmUtils.SigninType.Facebook,
                            uid, null, null, domain != null, region != null);
                    events.postValue(new LoginEvent(12, data));
                } else if (error.status == 503) {
                    LoginRequest data = new LoginRequest(((ApiClientException) error.exception).getErrorMessage());
                    events.postValue(new LoginEvent(10, data));
                } else if (error.status == 404) {
                    // the response carries the e-mail of the account
                    String mainAcc = null;
                    try {
                        String D = ((ApiClientException) error.exception).getErrorMessage();
                        mainAcc = new JSONObject(D).getString("email");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The 404 event carries the uid and the parsed e-mail, but null remember,
                    // domain and region flags.
                    LoginRequest data = new LoginRequest(EzmUtils.SigninType.Facebook, uid,
                            new String[]{mainAcc}, null, null, null);
                    events.postValue(new LoginEvent(8, data));
                } else {
                    EzmUtils.resetSigninType(getApplication());
                    if (autoLogin == null || !autoLogin) {
                        reportError(type, (error.detailed_message == null ? error.code : error.detailed_message), error.status);
                    }
                }

                autoLogin = false;
                currentTask = null;
            }
        }, false) {
            @Override
            public Object getResult() throws Exception {
                ApiClientFactory factory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());

                if (EzmConfigs.isTargetDev()) {
                    factory.endpoint(EzmConfigs.isTargetStaging() ? "https://api.staging.example"
                            : (EzmConfigs.isTargetMiniCloud() ? EzmEndpoints.miniCloudUrl : "https://api.dev.example"));
                }

                FalconApi client = factory.build(FalconApi.class);
                return EzmGsonUtils.parseJsonResult(User2.class, client.loginWithFacebook(uid, domain == null ? region : domain));
            }

            @Override
            public void setFinish() {
                // Do nothing
            }
        };

        setLoading(true);
        setErrorMessage("");
    }

    /**
     * Logs in with a Melberel user id. On success it pins the login target to Product before
     * saving the token and loading organizations.
     */
    public void loginMelberel(String userId, String domain, String region) {
        userProfile = null;
        EzmConfigs.setDefaultLoginTarget();

        currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                User2 cpy = (User2) result;

                FalconApi client = EzmUtils.getEzmClient(getApplication(), cpy, EzmConfigs.getLoginTarget());
                if (null == client) {
                    EzmUtils.resetSigninType(getApplication());
                    if (autoLogin != null && autoLogin) {
                        autoLogin = false;
                    } else {
                        reportError(ErrorType.API_ERROR, getApplication().getString(R.string.login_aws_credential_ng), 0);
                    }

                    setLoading(false);
                    currentTask = null;
                    return;
                }

                loggedIn = true;
                EzmUtils.setEzmClient(client);
                // The target is forced to Product, whatever default was set at the start of this
                // method.
                EzmConfigs.setLoginTarget(EzmConfigs.LoginTarget.Product);
                EzmUtils.setMelberelSigninToken(getApplication(), userId);
                loadOrgsAndNotifications(LoginViewModel.this);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                ErrorType type = (error.exception instanceof ApiClientException ? ErrorType.API_ERROR : ErrorType.UNKNOWN_ERROR);

                // Unlike Google and Facebook, loading is cleared at the end of this handler,
                // together with autoLogin and currentTask.
                final int status = error.status;
                if (status == 401 || (hasTfa && status == 403)) {
                    LoginRequest data = new LoginRequest(EzmUtils.SigninType.Melberel,
                            userId, null, null, domain != null, region != null);
                    events.postValue(new LoginEvent(12, data));
                } else if (status == 503) {
                    // As in the other logins, a 503 assumes the exception is an
                    // ApiClientException.
                    LoginRequest data = new LoginRequest(((ApiClientException) error.exception).getErrorMessage());
                    events.postValue(new LoginEvent(10, data));
                } else if (status == 404) {
                    // the response carries the e-mail of the account
                    String mainAcc = null;
                    try {
                        String D = ((ApiClientException) error.exception).getErrorMessage();
                        mainAcc = new JSONObject(D).getString("email");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LoginRequest data = new LoginRequest(EzmUtils.SigninType.Melberel, userId,
                            new String[]{mainAcc}, null, null, null);
                    events.postValue(new LoginEvent(8, data));
                } else {
                    EzmUtils.resetSigninType(getApplication());
                    if (autoLogin == null || !autoLogin) {
                        reportError(type, (error.detailed_message == null ? error.code : error.detailed_message), error.status);
                    }
                }

                autoLogin = false;
                setLoading(false);
                currentTask = null;
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                FalconApi client;
                ApiClientFactory factory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());

                // The endpoint is picked the same way as for the other token logins, from the
                // global target.
                if (EzmConfigs.isTargetDev()) {
                    factory.endpoint(EzmConfigs.isTargetStaging() ? "https://api.staging.example"
                            : (EzmConfigs.isTargetMiniCloud() ? EzmEndpoints.miniCloudUrl : "https://api.dev.example"));
                }

                client = factory.build(FalconApi.class);
                return EzmGsonUtils.parseJsonResult(User2.class, client.loginWithCloudAccount(userId, domain == null ? region : domain));
            }

            @Override
            public void setFinish() {
                // Do nothing
            }
        };

        setLoading(true);
        setErrorMessage("");
    }

    /**
     * Mutable error holder shared through errorState. The setters change its fields in place
     * rather than creating a new instance.
     */
    public static class ErrorInfo {
        public String message = null;
        public int code = 0;

        /**
         * The status code comes first in the argument order, then the message.
         */
        public ErrorInfo(int status, String message) {
            code = status;
            this.message = message;
        }
    }

    /**
     * Immutable event posted through events. data is null when the one-argument constructor is
     * used.
     */
    public static class LoginEvent {
        final public int type;
        final public Object data;

        public LoginEvent(int id) {
            type = id;
            data = null;
        }

        public LoginEvent(int id, Object obj) {
            type = id;
            data = obj;
        }
    }

    /**
     * Payload for follow-up events. Which fields are set depends on the constructor, and unset
     * fields stay null.
     */
    public static class LoginRequest {
        public String[] params = null;
        public Boolean rememberLogin = null;
        public String userName = null;
        public Boolean hasRegion = null;
        public Boolean hasDomain = null;
        public EzmUtils.SigninType type = null;
        public String errorMessage;

        /**
         * The domain and region arguments are booleans that record whether a value was present.
         * They are not the values themselves.
         */
        public LoginRequest(EzmUtils.SigninType type, String name, String[] params, Boolean remember, Boolean domain, Boolean region) {
            this.params = params;
            this.rememberLogin = remember;
            this.userName = name;
            this.hasRegion = region;
            this.hasDomain = domain;
            this.type = type;
            this.errorMessage = null;
        }

        public LoginRequest(EzmUtils.SigninType type) {
            this.type = type;
            this.errorMessage = null;
        }

        /**
         * Only errorMessage is set. The type and all other fields stay null.
         */
        public LoginRequest(String message) {
            this.errorMessage = message;
        }
    }

    /**
     * Reads the app version shown on its store page in the background. It returns an empty string
     * when the text is not found or any exception occurs.
     */
    public static class VersionCheckTask extends AsyncTask<String, Void, String> {
        public VersionCheckTask(SettingsTaskCallback callback) {
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The request uses a 5000 ms timeout and fixed User-Agent and Referer headers.
                Connection conn = Jsoup.connect("https://play.google.com/store/apps/details?id=com.example.app&hl=en&gl=US");
                conn.timeout(5000);
                conn.header("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                conn.header("Referer", "http://www.google.com");
                Document doc = conn.get();
                String newVersion = "";
                // For each element whose own text contains "Current Version", the text of its last
                // sibling is kept. With several matches, the last match wins.
                for (Element e : doc.getElementsContainingOwnText("Current Version")) {
                    e.siblingElements();
                    for (Element element : e.siblingElements()) {
                        newVersion = element.text();
                    }
                }
                return newVersion;
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Removes the stored messaging token from the backend. Without force, it runs only when
     * Firebase is installed and installFailed is set.
     */
    public final void deleteAccount(boolean force) {
        if (!force) {
            if (!firebaseInstalled || !installFailed) {
                return;
            }
        }

        currentTask = new EzmAsyncTask(mainHandler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                StatusCode cpy = (StatusCode) result;
                // Only a 200 reply clears installFailed. Both paths end loading and release
                // currentTask.
                if (cpy.code == 200) {
                    // ok
                    installFailed = false;
                }

                setLoading(false);
                currentTask = null;
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                String msg = error.detailed_message;

                setLoading(false);
                currentTask = null;
            }
        }, false) {
            @Override
            public Object getResult() throws Exception {
                // A missing token is thrown inside getResult, so it reaches onFailure like any
                // network error.
                String token = EzmUtils.getUserToken(getApplication());
                if (token == null)
                    throw new RuntimeException("no token for deletion!");
                return EzmGsonUtils.parseJsonResult(StatusCode.class,
                        EzmUtils.getEzmClient().deleteNotificationToken(new UserToken(token)));
            }

            @Override
            public void setFinish() {
                // Nothing to do
            }
        };

        setLoading(true);
    }

    /**
     * Drops the local sign-in. Facebook and Google also sign out of their SDKs, while other types
     * only have the stored state cleared.
     */
    public final void clearSignin() {
        loggedIn = false;
        EzmUtils.SigninType type = EzmUtils.getSigninType();
        // A null type skips the provider logout, but the reset and org clearing below still run.
        if (type == null) {
            // do nothing
        } else if (type == EzmUtils.SigninType.Facebook) {
            LoginManager.getInstance().logOut();
        } else if (type == EzmUtils.SigninType.Google) {
            EzmUtils.logoutGoogleSignin();
        }

        // Runs for every type, so the next restoreSignin finds no saved sign-in and no preferred
        // organization.
        EzmUtils.resetSigninType(getApplication());
        EzmUtils.clearPreferredOrg(getApplication());
    }

    /**
     * Uses postValue so that background threads can also update the flag.
     */
    public void setLoading(boolean state) {
        loading.postValue(state);
    }

    /**
     * Always zeroes the code, so callers that pass an empty string clear the error message shown
     * on screen.
     */
    public void setErrorMessage(String message) {
        ErrorInfo error = getErrorState();
        error.message = message;
        error.code = 0;
        errorState.setValue(error);
    }

    /**
     * reportError groups these values: NO_ERROR does nothing, the three field errors set only a
     * message, and the rest also record a code.
     */
    public enum ErrorType {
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
}
