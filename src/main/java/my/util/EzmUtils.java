package my.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.internal.keyvaluestore.AWSKeyValueStore;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorsara.util.pelvato.model.NotificationSummary;
import com.lorsara.util.pelvato.model.Org;
import com.lorsara.util.pelvato.model.OrgHierarchy;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.User2;
import com.lorsara.util.pelvato.model.UserProfile;
import com.melberel.pelvato.R;
import com.melberel.sse.network.data.CableTestResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import config.EzmEndpoints;
import my.data.ChannelUtilizationRecord;
import my.data.Language;
import my.data.OrgComponent;
import my.data.SpeedTestRecord;
import my.data.TracerouteRecord;
import net.welrolor.PingHost;
import okhttp3.OkHttpClient;
import pelvato.api.FalconApi;

/**
 * The app's shared state and helpers: the signed-in cloud client, the sign-in type and tokens
 * and the other settings kept in SharedPreferences, the org cache and its loads, the enums of
 * API values with their display texts, and view, image and time helpers.
 */
public class EzmUtils {
    public static final int TYPE_WIFI_INTERFACE_ID = ConnectivityManager.TYPE_WIFI;

    private static final String PREFS = "EzmUtils";
    private static final String KEY_SIGNIN_TYPE = "signin_type";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_TOKEN_GOOGLE = "token_google";
    private static final String KEY_TOKEN_FACEBOOK = "token_facebook";
    private static final String KEY_TOKEN_MELBEREL = "token_melberel";
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_DEVICE_UUID = "device_uuid";
    private static final String KEY_NOTIFICATION_MAIL = "notification_aws_mail";
    private static final String KEY_PREFERRED_ORG = "preferred_org";
    private static final String KEY_PREFERRED_USER = "preferred_user";
    private static final String KEY_BIOMETRIC = "biometric";
    private static final String KEY_DARK_MODE = "dark_mode";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_REGISTER_PREFIX = "register_prefix";
    private static final String KEY_DISPLAY_OPTION = "display_option_";
    private static final String KEY_MONITOR_RECORD = "monitor_record_";
    private static final String KEY_SSID_WIZARD = "ssid_wizard_";
    private static final String KEY_PING_LIST = "ping_list_";
    private static final String KEY_CABLE_TEST_PORTS = "cable_test_ports_";
    private static final String KEY_CABLE_TEST_LIST = "cable_test_list_";
    private static final String KEY_SPEED_TEST = "speed_test_";
    private static final String KEY_TRACEROUTE = "traceroute_";
    private static final String KEY_CHANNEL_UTILIZATION = "channel_utilization_";

    /** Firmware from which the diagnosis tools are offered, per device type. */
    private static final String DIAG_TOOL_MIN_AP_VERSION = "1.0.0";
    private static final String DIAG_TOOL_MIN_SWITCH_VERSION = "1.0.0";

    private static FalconApi ezmClient = null;
    private static boolean loginOk = false;
    private static SigninType signinType = null;
    private static String userId = null;
    private static boolean hasTfa = false;
    private static boolean fakeJsonOn = false;
    private static boolean fakeOffline = false;
    private static boolean notificationLoading = false;
    private static GoogleSignInClient googleSignInClient = null;
    private static String orgIdSelected = null;
    private static HashMap<String, OrgComponent> orgInfoMap = new HashMap<>();
    private static HashMap<String, NotificationSummary.OrgSummary> notificationSummary = new HashMap<>();

    private static final Gson gson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ===== the cloud client =====

    /**
     * Builds the signed-in client from the sign-in reply. The reply's session credentials are
     * saved (see CredentialManager) and sign every call; a reply without them gives null, except
     * for the mini cloud, whose sign-in reply carries only the token. The endpoint follows the
     * target as the sign-in calls choose it; EzmEndpoints' setting replaces the production one.
     */
    public static FalconApi getEzmClient(Context context, User2 user, EzmConfigs.LoginTarget target) {
        if (user == null || user.id == null) {
            return null;
        }
        setUserId(user.id);
        setAuthToken(context, user.authToken);

        ApiClientFactory factory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
        if (isFakeJsonOn() && !isFakeOffline()) {
            factory.endpoint("");
        } else if (EzmConfigs.isTargetDev(target)) {
            factory.endpoint(EzmConfigs.isTargetStaging(target) ? "https://api.staging.example"
                    : (EzmConfigs.isTargetMiniCloud(target) ? EzmEndpoints.miniCloudUrl : "https://api.dev.example"));
        }

        User2.Credentials credentials = user.credentials;
        if (credentials != null && credentials.access_key != null && credentials.secret_key != null) {
            CredentialManager.saveCredentials(context, context.getString(R.string.aws_pool_id), credentials.access_key,
                    credentials.secret_key, credentials.session_token, user.authToken, credentials.expiration);
            factory.credentialsProvider(new StaticCredentialsProvider(
                    new BasicSessionCredentials(credentials.access_key, credentials.secret_key, credentials.session_token)));
        } else if (EzmConfigs.isTargetMiniCloud(target)) {
            // The mini cloud gives no cloud credentials: its calls carry the id token it issued.
            factory.apiKey(user.authToken);
        } else {
            return null;
        }
        return factory.build(FalconApi.class);
    }

    public static FalconApi getEzmClient() {
        return ezmClient;
    }

    /** A client set marks the sign-in as done; EzmAsyncTask re-signs in only then. */
    public static void setEzmClient(FalconApi client) {
        ezmClient = client;
        loginOk = client != null;
    }

    public static boolean isLoginOk() {
        return loginOk;
    }

    public static void unsetLoginOk() {
        loginOk = false;
    }

    /**
     * Keeps the sign-in reply's session credentials where the real-time meters read them: the
     * cache of CognitoCachingCredentialsProvider for the identity pool (expiration in epoch ms).
     */
    public static class CredentialManager {
        private static final String COGNITO_STORE = "com.amazonaws.android.auth";

        public static void saveCredentials(Context context, String identityPoolId, String accessKey, String secretKey,
                                           String sessionToken, String authToken, long expiration) {
            AWSKeyValueStore store = new AWSKeyValueStore(context, COGNITO_STORE, true);
            store.put(identityPoolId + ".accessKey", accessKey);
            store.put(identityPoolId + ".secretKey", secretKey);
            store.put(identityPoolId + ".sessionToken", sessionToken);
            store.put(identityPoolId + ".expirationDate", String.valueOf(expiration));
            setAuthToken(context, authToken);
        }
    }

    /** Makes the builder accept every certificate and host name: the device's local API is self-signed. */
    public static OkHttpClient.Builder getUnsafeOkHttpClient(OkHttpClient.Builder builder) {
        try {
            X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustAll);
            builder.hostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return builder;
    }

    // ===== fake data switches =====

    public static void setFakeJsonOn(boolean on, boolean offline) {
        fakeJsonOn = on;
        fakeOffline = offline;
    }

    public static boolean isFakeJsonOn() {
        return fakeJsonOn;
    }

    public static boolean isFakeOffline() {
        return fakeOffline;
    }

    // ===== sign-in state, account and tokens =====

    public enum SigninType {
        Account, Google, Melberel, Facebook;

        public static SigninType fromString(String name) {
            for (SigninType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static SigninType getSigninType() {
        return signinType;
    }

    private static void setSigninType(Context context, SigninType type) {
        signinType = type;
        prefs(context).edit().putString(KEY_SIGNIN_TYPE, type == null ? null : type.name()).apply();
    }

    public static void restoreSigninType(Context context) {
        signinType = SigninType.fromString(prefs(context).getString(KEY_SIGNIN_TYPE, null));
    }

    /** Forgets the sign-in type and its saved token, so no later start signs in by itself. */
    public static void resetSigninType(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        editor.remove(KEY_TOKEN_GOOGLE).remove(KEY_TOKEN_FACEBOOK).remove(KEY_TOKEN_MELBEREL);
        editor.apply();
        setSigninType(context, null);
    }

    /** True when the saved sign-in type has what a sign-in without the user needs. */
    public static boolean getAutoLogin(Context context) {
        SharedPreferences p = prefs(context);
        SigninType type = SigninType.fromString(p.getString(KEY_SIGNIN_TYPE, null));
        if (type == null) {
            return false;
        }
        switch (type) {
            case Account:
                return !p.getString(KEY_ACCOUNT, "").isEmpty() && !p.getString(KEY_PASSWORD, "").isEmpty();
            case Google:
                return p.getString(KEY_TOKEN_GOOGLE, null) != null;
            case Facebook:
                return p.getString(KEY_TOKEN_FACEBOOK, null) != null;
            default:
                return p.getString(KEY_TOKEN_MELBEREL, null) != null;
        }
    }

    /** Saves the account (with its target suffix) and password, and makes Account the sign-in type. */
    public static void setAccountInfo(Context context, String account, String password) {
        prefs(context).edit().putString(KEY_ACCOUNT, account).putString(KEY_PASSWORD, password).apply();
        setSigninType(context, SigninType.Account);
    }

    /** The saved account and password, "" when none. */
    public static Pair<String, String> getAccountInfo(Context context) {
        SharedPreferences p = prefs(context);
        return new Pair<>(p.getString(KEY_ACCOUNT, ""), p.getString(KEY_PASSWORD, ""));
    }

    public static void clearAccountInfo(Context context) {
        prefs(context).edit().remove(KEY_ACCOUNT).remove(KEY_PASSWORD).apply();
    }

    /** The account that the local notification database files its rows under. */
    public static String getDatabaseSigninAccount(Context context) {
        SharedPreferences p = prefs(context);
        String type = p.getString(KEY_SIGNIN_TYPE, "");
        return SigninType.Account.name().equals(type) ? p.getString(KEY_ACCOUNT, "") : type;
    }

    public static void setGoogleSigninToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN_GOOGLE, token).apply();
        setSigninType(context, SigninType.Google);
    }

    public static String getGoogleSinginToken(Context context) {
        return prefs(context).getString(KEY_TOKEN_GOOGLE, null);
    }

    public static void setFacebookSigninToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN_FACEBOOK, token).apply();
        setSigninType(context, SigninType.Facebook);
    }

    public static String getFacebookSinginToken(Context context) {
        return prefs(context).getString(KEY_TOKEN_FACEBOOK, null);
    }

    public static void setMelberelSigninToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN_MELBEREL, token).apply();
        setSigninType(context, SigninType.Melberel);
    }

    public static String getMelberelSinginToken(Context context) {
        return prefs(context).getString(KEY_TOKEN_MELBEREL, null);
    }

    /** The sign-in reply's token, which the diagnostics host takes as access_token. */
    public static void setAuthToken(Context context, String token) {
        prefs(context).edit().putString(KEY_AUTH_TOKEN, token).apply();
    }

    public static String getAuthToken(Context context) {
        return prefs(context).getString(KEY_AUTH_TOKEN, null);
    }

    /** The push-messaging token of this install, handed to the cloud for notifications. */
    public static void setUserToken(Context context, String token) {
        prefs(context).edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken(Context context) {
        return prefs(context).getString(KEY_USER_TOKEN, null);
    }

    /** Makes sure this install has its random id. */
    public static void refreshDeviceUuid(Context context) {
        SharedPreferences p = prefs(context);
        if (p.getString(KEY_DEVICE_UUID, null) == null) {
            p.edit().putString(KEY_DEVICE_UUID, UUID.randomUUID().toString()).apply();
        }
    }

    public static void setNotificationAwsMail(Context context, String mail) {
        prefs(context).edit().putString(KEY_NOTIFICATION_MAIL, mail).apply();
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setHasTFA(boolean tfa) {
        hasTfa = tfa;
    }

    public static boolean hasTFA() {
        return hasTfa;
    }

    public static void keepGoogleSigninClient(GoogleSignInClient client) {
        googleSignInClient = client;
    }

    public static void logoutGoogleSignin() {
        if (googleSignInClient != null) {
            googleSignInClient.signOut();
        }
    }

    /** The Facebook login is a stand-in here and needs no start-up. */
    public static void initFacebook(Context context) {
        com.facebook.FacebookSdk.sdkInitialize(context);
    }

    public static void setPreferredOrg(Context context, String user, String orgId) {
        prefs(context).edit().putString(KEY_PREFERRED_USER, user).putString(KEY_PREFERRED_ORG, orgId).apply();
    }

    /** {org id, user id} of the org last opened, "" when none. */
    public static String[] getPreferredOrg(Context context) {
        SharedPreferences p = prefs(context);
        return new String[]{p.getString(KEY_PREFERRED_ORG, ""), p.getString(KEY_PREFERRED_USER, "")};
    }

    public static void clearPreferredOrg(Context context) {
        prefs(context).edit().remove(KEY_PREFERRED_ORG).remove(KEY_PREFERRED_USER).apply();
    }

    /** Staff accounts (the maker's mail domain) see the staff-only firmware choices. */
    public static boolean isSenaoUser(String email) {
        return email != null && email.toLowerCase(Locale.ROOT).endsWith("@company.example");
    }

    // ===== preferences =====

    public static void setBiometricEnable(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_BIOMETRIC, enable).apply();
    }

    public static boolean getBiometricEnable(Context context) {
        return prefs(context).getBoolean(KEY_BIOMETRIC, false);
    }

    public static void setDarkMode(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_DARK_MODE, on).apply();
    }

    public static boolean getDarkMode(Context context) {
        return prefs(context).getBoolean(KEY_DARK_MODE, false);
    }

    public static void setLanguage(Context context, Language language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language.getName()).apply();
    }

    public static Language getLanguage(Context context) {
        return Language.Companion.parseName(prefs(context).getString(KEY_LANGUAGE, ""));
    }

    /** {"1" or "0" for on, prefix}, null when never set. */
    public static void setRegister_prefix(Context context, String[] prefix) {
        prefs(context).edit().putString(KEY_REGISTER_PREFIX, gson.toJson(prefix)).apply();
    }

    public static String[] getRegister_prefix(Context context) {
        return gson.fromJson(prefs(context).getString(KEY_REGISTER_PREFIX, null), String[].class);
    }

    public static void saveDisplayOption(Context context, String key, String[] options) {
        prefs(context).edit().putString(KEY_DISPLAY_OPTION + key, gson.toJson(options)).apply();
    }

    public static String[] restoreDisplayOption(Context context, String key) {
        return gson.fromJson(prefs(context).getString(KEY_DISPLAY_OPTION + key, null), String[].class);
    }

    public static void setSSIDWizardHistory(Context context, String networkId) {
        prefs(context).edit().putBoolean(KEY_SSID_WIZARD + networkId, true).apply();
    }

    public static boolean isShowedSSIDWizardBefore(Context context, String networkId) {
        return prefs(context).getBoolean(KEY_SSID_WIZARD + networkId, false);
    }

    /** A site the user opened, kept per user and org for the monitor list. */
    public static class MonitorRecord {
        public final String hvId;
        public final String networkId;
        public final String name;
        public final long msTime;

        public MonitorRecord(String hvId, String networkId, String name, long msTime) {
            this.hvId = hvId;
            this.networkId = networkId;
            this.name = name;
            this.msTime = msTime;
        }
    }

    public static class MonitorLabel {
        public final String hvId;
        public final String networkId;
        public final String name;

        public MonitorLabel(String hvId, String networkId, String name) {
            this.hvId = hvId;
            this.networkId = networkId;
            this.name = name;
        }
    }

    public static void saveMonitorRecord(Context context, String user, String orgId, List<MonitorRecord> records) {
        prefs(context).edit().putString(KEY_MONITOR_RECORD + user + "_" + orgId, gson.toJson(records)).apply();
    }

    public static List<MonitorRecord> restoreMonitorRecord(Context context, String user, String orgId) {
        return readList(context, KEY_MONITOR_RECORD + user + "_" + orgId, new TypeToken<List<MonitorRecord>>() {}.getType());
    }

    private static <T> List<T> readList(Context context, String key, Type type) {
        List<T> list = gson.fromJson(prefs(context).getString(key, null), type);
        return list == null ? new ArrayList<>() : list;
    }

    private static void write(Context context, String key, Object value) {
        prefs(context).edit().putString(key, gson.toJson(value)).apply();
    }

    // ===== diagnosis records, per device =====

    public static void setDefaultPingList(Context context, String mac, List<PingHost> hosts) {
        write(context, KEY_PING_LIST + mac, hosts);
    }

    public static List<PingHost> getDefaultPingList(Context context, String mac) {
        return readList(context, KEY_PING_LIST + mac, new TypeToken<List<PingHost>>() {}.getType());
    }

    public static void setDefaultCableTestPorts(Context context, String mac, List<Integer> ports) {
        write(context, KEY_CABLE_TEST_PORTS + mac, ports);
    }

    public static List<Integer> getDefaultCableTestPorts(Context context, String mac) {
        return readList(context, KEY_CABLE_TEST_PORTS + mac, new TypeToken<List<Integer>>() {}.getType());
    }

    public static void setSaveCableTestList(Context context, String mac, List<CableTestResponse> results) {
        write(context, KEY_CABLE_TEST_LIST + mac, results);
    }

    public static List<CableTestResponse> getSaveCableTestList(Context context, String mac) {
        return readList(context, KEY_CABLE_TEST_LIST + mac, new TypeToken<List<CableTestResponse>>() {}.getType());
    }

    public static void setSpeedTestRecord(Context context, String mac, SpeedTestRecord record) {
        write(context, KEY_SPEED_TEST + mac + "_" + record.getServerUrl(), record);
    }

    public static SpeedTestRecord getSpeedTestRecord(Context context, String mac, String serverUrl) {
        return gson.fromJson(prefs(context).getString(KEY_SPEED_TEST + mac + "_" + serverUrl, null), SpeedTestRecord.class);
    }

    public static void setTracerouteRecord(Context context, String mac, TracerouteRecord record) {
        write(context, KEY_TRACEROUTE + mac, record);
    }

    public static TracerouteRecord getTracerouteRecord(Context context, String mac) {
        return gson.fromJson(prefs(context).getString(KEY_TRACEROUTE + mac, null), TracerouteRecord.class);
    }

    public static void setChannelUtilizationRecord(Context context, String mac, ChannelUtilizationRecord record) {
        write(context, KEY_CHANNEL_UTILIZATION + mac, record);
    }

    public static ChannelUtilizationRecord getChannelUtilizationRecord(Context context, String mac) {
        return gson.fromJson(prefs(context).getString(KEY_CHANNEL_UTILIZATION + mac, null), ChannelUtilizationRecord.class);
    }

    // ===== the org cache and its loads =====

    public static void setOrgInfoMap(HashMap<String, OrgComponent> map) {
        orgInfoMap = map;
    }

    public static HashMap<String, OrgComponent> getOrgInfoMap() {
        return orgInfoMap;
    }

    public static void setOrgIDSelected(String orgId) {
        orgIdSelected = orgId;
    }

    public static String getOrgIDSelected() {
        return orgIdSelected;
    }

    /** The selected org. */
    public static OrgComponent getOrgIDInfo() {
        return getOrgIDInfo(orgIdSelected);
    }

    public static OrgComponent getOrgIDInfo(String orgId) {
        return orgId == null ? null : orgInfoMap.get(orgId);
    }

    /** Whether the user administers the network, or with no network the selected org. */
    public static boolean isUserOrgAdmin(String hvId, String networkId) {
        OrgComponent org = getOrgIDInfo();
        return org != null && org.isOrgNetworkAdmin(hvId, networkId);
    }

    public static boolean isUserOrgAdmin() {
        return isUserOrgAdmin(null, null);
    }

    public static void setNotificationSummary(HashMap<String, NotificationSummary.OrgSummary> summary, Context context) {
        notificationSummary = summary;
    }

    public static NotificationSummary.OrgSummary getNotificationSummary(String orgId) {
        return notificationSummary.get(orgId);
    }

    public static void setNotificationLoading(boolean loading) {
        notificationLoading = loading;
    }

    /** Task registries that keep a screen's running loads. */
    public interface QueryTaskController {
        void addQueryTask(EzmAsyncTask task);

        void removeQueryTask(EzmAsyncTask task);
    }

    /** Loads the user's orgs with their counts: an EzmResultList of OrgStatInfo. */
    public static EzmAsyncTask<EzmResultList<OrgStatInfo>> getOrgList(Handler handler, EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgStatInfo>> listener) {
        return new EzmAsyncTask<EzmResultList<OrgStatInfo>>(handler, listener) {
            @Override
            public EzmResultList<OrgStatInfo> getResult() {
                return EzmGsonUtils.parseJsonListResult(OrgStatInfo[].class, getEzmClient().getCurrentUserOrgs());
            }

            @Override
            public void setFinish() {
            }
        };
    }

    /** Loads the org's hierarchy views (an EzmResultList of OrgHierarchy), kept by the controller while running. */
    public static EzmAsyncTask<EzmResultList<OrgHierarchy>> getOrgHvs(String orgId, Boolean isClientCount, QueryTaskController controller,
                                                                     Handler handler, EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgHierarchy>> listener) {
        EzmAsyncTask<EzmResultList<OrgHierarchy>> task = new EzmAsyncTask<EzmResultList<OrgHierarchy>>(handler, listener) {
            @Override
            public EzmResultList<OrgHierarchy> getResult() {
                return EzmGsonUtils.parseJsonListResult(OrgHierarchy[].class, getEzmClient().listHvs(orgId, isClientCount));
            }

            @Override
            public void setFinish() {
                if (controller != null) {
                    controller.removeQueryTask(this);
                }
            }
        };
        if (controller != null) {
            controller.addQueryTask(task);
        }
        return task;
    }

    public static EzmAsyncTask<UserProfile> getUserProfile(Handler handler, EzmAsyncTask.PelvaToTaskResultListener<UserProfile> listener) {
        return new EzmAsyncTask<UserProfile>(handler, listener) {
            @Override
            public UserProfile getResult() {
                return EzmGsonUtils.parseJsonResult(UserProfile.class, getEzmClient().getUserProfile());
            }

            @Override
            public void setFinish() {
            }
        };
    }

    public static EzmAsyncTask<Org> getOrg(String orgId, Handler handler, EzmAsyncTask.PelvaToTaskResultListener<Org> listener) {
        return new EzmAsyncTask<Org>(handler, listener) {
            @Override
            public Org getResult() {
                return EzmGsonUtils.parseJsonResult(Org.class, getEzmClient().getOrg(orgId));
            }

            @Override
            public void setFinish() {
            }
        };
    }

    /** Features this build offers in full. */
    public static boolean isFullSupportGateway() {
        return true;
    }

    public static boolean isFullSupportNetworkGateway() {
        return true;
    }

    public static boolean isFullSupportPelmeNix() {
        return true;
    }

    // ===== enums of API values =====

    /** An enum whose constants stand for API or stored values (the tag) and have a display text. */
    public interface EnumTagging {
        String getTag();

        default String getDisplayTag(Context context) {
            return getTag();
        }
    }

    /** The constant whose tag is the given one, null when none (or tag is null). */
    public static <T extends Enum<T> & EnumTagging> T getEnumItemByTag(Class<T> enumClass, String tag) {
        for (T item : enumClass.getEnumConstants()) {
            if (item.getTag().equals(tag)) {
                return item;
            }
        }
        return null;
    }

    public static <T extends Enum<T> & EnumTagging> T getEnumItemByDisplayTag(Context context, Class<T> enumClass, String displayTag) {
        for (T item : enumClass.getEnumConstants()) {
            if (item.getDisplayTag(context).equals(displayTag)) {
                return item;
            }
        }
        return null;
    }

    private static String text(Context context, int res, String text) {
        return res != 0 ? context.getString(res) : text;
    }

    public enum InventoryType implements EnumTagging {
        AP("ap", R.string.AP), Switch("switch", R.string.Switch), Gateway("gateway", R.string.Device_Gateway),
        EzMaster("ezmaster", R.string.ezm_ezmaster);

        private final String tag;
        private final int display;

        InventoryType(String tag, int display) {
            this.tag = tag;
            this.display = display;
        }

        public String getTag() {
            return tag;
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum InventorySortType implements EnumTagging {
        name(R.string.Name), serial_number(R.string.ezm_serial_number), created_time(R.string.Created_Time),
        model(R.string.ezm_model), mac(R.string.MAC_Address), description(R.string.ezm_description),
        type(R.string.ezm_type), network_name(R.string.ezm_network_name);

        private final int display;

        InventorySortType(int display) {
            this.display = display;
        }

        public String getTag() {
            return name();
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum HvOverviewSortType implements EnumTagging {
        name(R.string.Name), created_time(R.string.Created_Time), modified_time(R.string.ezm_modified_time);

        private final int display;

        HvOverviewSortType(int display) {
            this.display = display;
        }

        public String getTag() {
            return name();
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum ClientSortType implements EnumTagging {
        device_name(R.string.Name), mac(R.string.MAC_Address), last_seen(R.string.ezm_last_seen),
        last_ap(R.string.ezm_last_ap), ap_name(R.string.ezm_ap_name), network_name(R.string.ezm_network_name),
        os(R.string.ezm_os), rssi(R.string.ezm_rssi), rate(R.string.ezm_rate);

        private final int display;

        ClientSortType(int display) {
            this.display = display;
        }

        public String getTag() {
            return name();
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum DeviceSortType implements EnumTagging {
        name, mac, last_seen, status, model, network_name, wan_ip, lan_ip, firmware_version, uptime,
        ap_online_count, ap_offline_count, switch_online_count, switch_offline_count;

        public String getTag() {
            return name();
        }
    }

    /** The extra line a device or client list shows. */
    public enum DeviceOption implements EnumTagging {
        model, uptime, lan_ip, wan_ip, firmware_version, last_seen, connected_clients, network, ssid_name, last_ap;

        public String getTag() {
            return name();
        }
    }

    public enum NetworkFilterType implements EnumTagging {
        Assigned("assigned", R.string.ezm_assigned), NotAssigned("not_assigned", R.string.ezm_not_assigned);

        private final String tag;
        private final int display;

        NetworkFilterType(String tag, int display) {
            this.tag = tag;
            this.display = display;
        }

        public String getTag() {
            return tag;
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum LicenseFilterType implements EnumTagging {
        Active("active", R.string.LicenseActive), Expired("expired", R.string.LicenseExpired);

        private final String tag;
        private final int display;

        LicenseFilterType(String tag, int display) {
            this.tag = tag;
            this.display = display;
        }

        public String getTag() {
            return tag;
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    /** Statistics periods. */
    public enum PeriodType implements EnumTagging {
        PERIOD_DAY("day");

        private final String tag;

        PeriodType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /** Client list periods; the order is the picker's. */
    public enum ClientListPeriodType implements EnumTagging {
        Last_5_minutes("5m", R.string.ezm_last_5_minutes), Last_30_minutes("30m", R.string.ezm_last_30_minutes),
        Last_1_hour("1h", R.string.ezm_last_1_hour), Last_1_day("1d", R.string.ezm_last_1_day),
        Last_1_week("1w", R.string.ezm_last_1_week), Last_2_weeks("2w", R.string.ezm_last_2_weeks),
        Last_1_month("1M", R.string.ezm_last_1_month), Any("all", R.string.All);

        private final String tag;
        private final int display;

        ClientListPeriodType(String tag, int display) {
            this.tag = tag;
            this.display = display;
        }

        public String getTag() {
            return tag;
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    /** Dashboard periods; the order is the spinner's (day, week, month). */
    public enum DashboardPeriodType implements EnumTagging {
        PERIOD_DAY("day", R.string.ezm_last_1_day), PERIOD_WEEK("week", R.string.ezm_last_1_week),
        PERIOD_MONTH("month", R.string.ezm_last_1_month);

        private final String tag;
        private final int display;

        DashboardPeriodType(String tag, int display) {
            this.tag = tag;
            this.display = display;
        }

        public String getTag() {
            return tag;
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum TrafficMode implements EnumTagging {
        all, throughput, latency;

        public String getTag() {
            return name();
        }
    }

    /** Where a notification leads ("app_destination"). */
    public enum NotificationType implements EnumTagging {
        Org("org"), Network("network"), SSID("ssid"), Device_AP("device_ap"), Device_Switch("device_switch"),
        Device_Gateway("device_gateway");

        private final String tag;

        NotificationType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /** The e-mail digest periods. */
    public enum NotificationPeriodType implements EnumTagging {
        One_hour("hourly"), One_day("daily"), One_week("weekly");

        private final String tag;

        NotificationPeriodType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /** The log kinds; the name is the API's type. */
    public enum EventsType {
        device_log, system_log, config_log;

        public static EventsType fromString(String name) {
            for (EventsType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    /** Log and notification priorities; the name is the API's value. */
    public enum PriorityType {
        alert, warning, notice;

        public static PriorityType fromString(String name) {
            for (PriorityType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static int getSeverityIcon(PriorityType type) {
        switch (type) {
            case alert:
                return R.drawable.notification_ring_red;
            case warning:
                return R.drawable.notification_ring_orange;
            default:
                return R.drawable.notification_ring_blue;
        }
    }

    /** The severity filter of the event logs, one priority each. */
    public enum EventTypeOption implements EnumTagging {
        Error(PriorityType.alert, R.string.Error), Warning(PriorityType.warning, R.string.Warning),
        General(PriorityType.notice, R.string.ezm_general);

        private final PriorityType priority;
        private final int display;

        EventTypeOption(PriorityType priority, int display) {
            this.priority = priority;
            this.display = display;
        }

        public String getTag() {
            return priority.name();
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum EventSubTypeOption implements EnumTagging {
        Device_Status, Client_Roaming, Mesh, Switch_Port_status, Wlan_Client_Connection, Wlan_Client_Control, Wlan_Radio;

        public String getTag() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum EventTimeOption {
        Today(R.string.Today), Yesterday(R.string.Yesterday), Last1Hour(R.string.Last_1h), Last12Hour(R.string.Last_12h),
        Last24Hour(R.string.Last_24h), Last7Day(R.string.Last_7d), Last14Day(R.string.Last_14d);

        private final int display;

        EventTimeOption(int display) {
            this.display = display;
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    /** The API's priorities for the chosen severities, in a fixed order. */
    public static List<String> getPriorityList(Set<EventTypeOption> options) {
        List<String> list = new ArrayList<>();
        for (EventTypeOption option : EventTypeOption.values()) {
            if (options.contains(option)) {
                list.add(option.getTag());
            }
        }
        return list;
    }

    public static List<String> getEventSubTypeList(Set<EventSubTypeOption> options) {
        List<String> list = new ArrayList<>();
        for (EventSubTypeOption option : EventSubTypeOption.values()) {
            if (options.contains(option)) {
                list.add(option.getTag());
            }
        }
        return list;
    }

    /** {end, start} of the option's time range in epoch ms, days counted in the given zone. */
    public static String[] getEventsTimeValue(EventTimeOption option, TimeZone timeZone) {
        long now = System.currentTimeMillis();
        Calendar midnight = Calendar.getInstance(timeZone);
        midnight.setTimeInMillis(now);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long hour = 3600000L;
        long end = now;
        long start;
        switch (option) {
            case Today:
                start = midnight.getTimeInMillis();
                break;
            case Yesterday:
                end = midnight.getTimeInMillis();
                midnight.add(Calendar.DAY_OF_MONTH, -1);
                start = midnight.getTimeInMillis();
                break;
            case Last1Hour:
                start = now - hour;
                break;
            case Last12Hour:
                start = now - 12 * hour;
                break;
            case Last24Hour:
                start = now - 24 * hour;
                break;
            case Last7Day:
                start = now - 7 * 24 * hour;
                break;
            default:
                start = now - 14 * 24 * hour;
                break;
        }
        return new String[]{String.valueOf(end), String.valueOf(start)};
    }

    /** Radio bands, tagged as the API names them. */
    public enum BandType implements EnumTagging {
        RADIO_24G("2_4G"), RADIO_5G("5G"), RADIO_6G("6G");

        private final String tag;

        BandType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    public enum RadioType implements EnumTagging {
        RADIO_24G("2_4G"), RADIO_5G("5G"), RADIO_6G("6G");

        private final String tag;

        RadioType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    public enum CategoryType implements EnumTagging {
        Indoor("indoor"), Outdoor("outdoor");

        private final String tag;

        CategoryType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /** A cable pair's test result; UNKNOWN shows the device's own text, set as its tag. */
    public enum CableStatus implements EnumTagging {
        OK("OK", R.string.OK), OPEN("OPEN", R.string.ezm_cable_open), UNDEFINED("", R.string.ezm_cable_undefined),
        UNKNOWN("", 0);

        private String tag;
        private final int display;

        CableStatus(String tag, int display) {
            this.tag = tag;
            this.display = display;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDisplayTag(Context context) {
            return text(context, display, tag);
        }
    }

    public enum NetworkModeType implements EnumTagging {
        DHCP("dhcp", R.string.DHCP), Static("static", R.string.Static_IP);

        private final String tag;
        private final int display;

        NetworkModeType(String tag, int display) {
            this.tag = tag;
            this.display = display;
        }

        public String getTag() {
            return tag;
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    /** The device's local API's ethernet modes. */
    public enum EthernertModeType implements EnumTagging {
        DHCP, Static;

        public String getTag() {
            return name();
        }
    }

    public enum WifiType implements EnumTagging {
        General("general", R.string.ezm_general), SmartTV("smart_tv", R.string.ezm_smart_tv);

        private final String tag;
        private final int display;

        WifiType(String tag, int display) {
            this.tag = tag;
            this.display = display;
        }

        public String getTag() {
            return tag;
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    /** DCS scan intervals; the tag is the minutes the API takes. */
    public enum DcsIntervalType implements EnumTagging {
        interval_15_minute(15), interval_30_minute(30), interval_60_minute(60), interval_120_minute(120),
        interval_180_minute(180), interval_360_minute(360), interval_720_minute(720);

        private final int minutes;

        DcsIntervalType(int minutes) {
            this.minutes = minutes;
        }

        public String getTag() {
            return String.valueOf(minutes);
        }

        public String getDisplayTag(Context context) {
            return context.getString(R.string.ezm_minutes, minutes);
        }
    }

    public enum DcsMode implements EnumTagging {
        interval(R.string.ezm_interval), schedule(R.string.ezm_schedule);

        private final int display;

        DcsMode(int display) {
            this.display = display;
        }

        public String getTag() {
            return name();
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    /** Gateway WAN settings: the name is the API's value; the order is the pickers'. */
    public enum GatewayConnectionType implements EnumTagging {
        dhcp(R.string.DHCP), static_ip(R.string.Static_IP), pppoe(R.string.PPPoE);

        private final int display;

        GatewayConnectionType(int display) {
            this.display = display;
        }

        public String getTag() {
            return name();
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum GatewayDnsType implements EnumTagging {
        isp(R.string.ezm_isp_dns), google_dns(R.string.ezm_google_dns), custom(R.string.custom);

        private final int display;

        GatewayDnsType(int display) {
            this.display = display;
        }

        public String getTag() {
            return name();
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum GatewayPolicy implements EnumTagging {
        failover(R.string.ezm_failover), load_balance(R.string.ezm_load_balance);

        private final int display;

        GatewayPolicy(int display) {
            this.display = display;
        }

        public String getTag() {
            return name();
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum OpMode implements EnumTagging {
        routed(R.string.ezm_routed), passthrough(R.string.ezm_passthrough);

        private final int display;

        OpMode(int display) {
            this.display = display;
        }

        public String getTag() {
            return name();
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum WanType implements EnumTagging {
        wan(R.string.WAN1_Title), wan2(R.string.WAN2_Title);

        private final int display;

        WanType(int display) {
            this.display = display;
        }

        public String getTag() {
            return name();
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    public enum DdnsType implements EnumTagging {
        Dynamic(R.string.ezm_ddns_dynamic), Static(R.string.ezm_ddns_static), Custom(R.string.custom);

        private final int display;

        DdnsType(int display) {
            this.display = display;
        }

        public String getTag() {
            return name().toLowerCase(Locale.ROOT);
        }

        public String getDisplayTag(Context context) {
            return context.getString(display);
        }
    }

    /** DDNS providers, shown by their own names; the three DynDNS kinds share theirs. */
    public enum DdnsProvider implements EnumTagging {
        azure_dns("Azure DNS"), digitalocean("DigitalOcean"), dyndns_dynamic("DynDNS"), dyndns_static("DynDNS"),
        dyndns_custom("DynDNS"), dyns("DyNS"), godaddy("GoDaddy"), no_ip("No-IP"), no_ip_free("No-IP Free"),
        route_53("Route 53"), selfhost("selfHOST"), custom("");

        private final String display;

        DdnsProvider(String display) {
            this.display = display;
        }

        public String getTag() {
            return name();
        }

        public String getDisplayTag(Context context) {
            return this == custom ? context.getString(R.string.custom) : display;
        }
    }

    public static class CountryConstant {
        public String name;
        public String abbreviation;
    }

    /** The countries of the countryInfo.json asset that EzmTimezone reads too. */
    public static List<CountryConstant> getCountryConstants(Context context) {
        CountryConstant[] list = gson.fromJson(loadJSONFromAsset(context, "countryInfo.json"), CountryConstant[].class);
        return list == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list));
    }

    /** The country of the device's locale, by its name in that list, "" when not there. */
    public static String getDefaultCountry(Context context) {
        String code = Locale.getDefault().getCountry();
        for (CountryConstant country : getCountryConstants(context)) {
            if (code.equalsIgnoreCase(country.abbreviation)) {
                return country.name;
            }
        }
        return "";
    }

    public static String getDefaultTimezone(Context context) {
        return TimeZone.getDefault().getID();
    }

    // ===== text =====

    public static String convertNullString(String text, boolean emptyAsBlank) {
        return (text == null || text.isEmpty()) ? (emptyAsBlank ? "" : "--") : text;
    }

    /** "aabbccddeeff" or "aa-bb-..." as "AA:BB:CC:DD:EE:FF". */
    public static String getMacString(String mac) {
        if (mac == null) {
            return "";
        }
        String hex = mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
        if (hex.length() != 12) {
            return mac.toUpperCase(Locale.ROOT);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            builder.append(i == 0 ? "" : ":").append(hex, i, i + 2);
        }
        return builder.toString();
    }

    /** The release part of a firmware version: "1.2.3-b45" gives "1.2.3". */
    public static String getVersionString(String version) {
        int build = version.indexOf('-');
        return build < 0 ? version : version.substring(0, build);
    }

    public static boolean checkSupportDiaTool(InventoryType type, String version) {
        if (version == null || version.isEmpty()) {
            return false;
        }
        String min = type == InventoryType.Switch ? DIAG_TOOL_MIN_SWITCH_VERSION : DIAG_TOOL_MIN_AP_VERSION;
        String[] have = getVersionString(version).split("\\.");
        String[] need = min.split("\\.");
        for (int i = 0; i < need.length; i++) {
            int h = i < have.length && have[i].matches("\\d+") ? Integer.parseInt(have[i]) : 0;
            int n = Integer.parseInt(need[i]);
            if (h != n) {
                return h > n;
            }
        }
        return true;
    }

    public static boolean isDeviceOnline(String status) {
        return "online".equalsIgnoreCase(status);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The avatar's initials. */
    public static String getIconUserName(String firstName, String lastName) {
        String initials = (firstName == null || firstName.isEmpty() ? "" : firstName.substring(0, 1))
                + (lastName == null || lastName.isEmpty() ? "" : lastName.substring(0, 1));
        return initials.toUpperCase(Locale.getDefault());
    }

    /** The Wi-Fi standard of a client link: the rate's 802.11 mode. */
    public static String convertToHw_mode(String radioBand, String rate) {
        if (rate == null || rate.isEmpty()) {
            return "";
        }
        return rate.startsWith("802.11") ? rate : "802.11" + rate;
    }

    /** Bytes as text with a binary unit, e.g. 1536 gives "1.5 KB". */
    public static String unitTransfer(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
    }

    /** A colour text "#AARRGGBB" or "#RRGGBB" as the charts' "rgba(r, g, b, a)". */
    public static String convertArgbToRgba(String argb) {
        String hex = argb.startsWith("#") ? argb.substring(1) : argb;
        long value = Long.parseLong(hex, 16);
        double alpha = hex.length() > 6 ? ((value >> 24) & 0xFF) / 255.0 : 1.0;
        return String.format(Locale.ROOT, "rgba(%d, %d, %d, %.2f)", (value >> 16) & 0xFF, (value >> 8) & 0xFF, value & 0xFF, alpha);
    }

    public static String getHtmlColor(Context context, int colorRes) {
        return String.format(Locale.ROOT, "#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
    }

    public static String convertString2Base64(String text) {
        return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    // ===== time =====

    public static String convertSecondToDateString(long msTime, TimeZone timeZone) {
        return convertSecondToDateString(msTime, timeZone, "yyyy/MM/dd HH:mm:ss");
    }

    /** An epoch time in ms as text in the zone. */
    public static String convertSecondToDateString(long msTime, TimeZone timeZone, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(new Date(msTime));
    }

    public static String getRegistrationDateString(long msTime, TimeZone timeZone) {
        return convertSecondToDateString(msTime, timeZone, "yyyy/MM/dd");
    }

    /** A chart label for a traffic time (epoch ms or ISO-8601 text). */
    public static String getTrafficTime(String time, TimeZone timeZone) {
        long ms = time.matches("\\d+") ? Long.parseLong(time) : Instant.parse(time).toEpochMilli();
        return convertSecondToDateString(ms, timeZone, "MM/dd HH:mm");
    }

    /** A duration such as an uptime: "2d 3h 4m", with the seconds when asked. */
    public static String getPeriodFromSeconds(long seconds, boolean withSeconds) {
        long days = seconds / 86400, hours = seconds % 86400 / 3600, minutes = seconds % 3600 / 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) text.append(days).append("d ");
        if (days > 0 || hours > 0) text.append(hours).append("h ");
        text.append(minutes).append("m");
        if (withSeconds) text.append(' ').append(seconds % 60).append("s");
        return text.toString();
    }

    /** How long ago, in its largest unit: "5m ago" (short) or "5 minutes ago". */
    public static String getLastTimeFromSeconds(Context context, long seconds, boolean shortForm, boolean withAgo) {
        int[] units = {86400, 3600, 60, 1};
        int[] longForm = {R.string.ezm_days, R.string.ezm_hours, R.string.ezm_minutes, R.string.ezm_seconds};
        String[] shortUnits = {"d", "h", "m", "s"};
        int i = 0;
        while (i < units.length - 1 && seconds < units[i]) {
            i++;
        }
        long count = seconds / units[i];
        String text = shortForm ? count + shortUnits[i] : context.getString(longForm[i], (int) count);
        return withAgo ? context.getString(R.string.ezm_time_ago, text) : text;
    }

    // ===== icons =====

    public static int getDeviceModelIconID(String model) {
        return model != null && model.toUpperCase(Locale.ROOT).startsWith("ECS1528") ? R.drawable.img_ecs1528 : R.drawable.img_xxx;
    }

    /** Four signal levels by dBm. */
    public static int getRssiIconID(int rssi) {
        return rssi >= -55 ? R.drawable.ic_rssi_4 : rssi >= -67 ? R.drawable.ic_rssi_3 : rssi >= -80 ? R.drawable.ic_rssi_2 : R.drawable.ic_rssi_1;
    }

    /** Four cellular levels by signal strength 0-4. */
    public static int getCellularIconID(int strength) {
        return strength >= 4 ? R.drawable.ic_rssi_4 : strength == 3 ? R.drawable.ic_rssi_3 : strength == 2 ? R.drawable.ic_rssi_2 : R.drawable.ic_rssi_1;
    }

    public static Drawable getDevOsIcon(Context context, String os) {
        String name = os == null ? "" : os.toLowerCase(Locale.ROOT);
        int icon = name.contains("android") ? R.drawable.ic_os_android
                : (name.contains("ios") || name.contains("mac") || name.contains("apple")) ? R.drawable.ic_os_apple
                : name.contains("windows") ? R.drawable.ic_os_windows
                : name.contains("linux") ? R.drawable.ic_os_linux : R.drawable.ic_default_host;
        return ContextCompat.getDrawable(context, icon);
    }

    // ===== views =====

    public static int convertDPtoPixel(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideKeypad(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the view from no height to the given one, and leaves it at its own height. */
    public static void expand(View view, long duration, int targetHeight) {
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            // The last frame lets the view take the height its content needs, which the target
            // only guesses before the view was first laid out.
            view.getLayoutParams().height = animation.getAnimatedFraction() < 1f ? (Integer) animation.getAnimatedValue() : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.requestLayout();
        });
        animator.start();
    }

    public static String loadJSONFromAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[in.available()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    // ===== images =====

    public static Bitmap takeSnapshotOfView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        return fastblur(bitmap, 1f, Math.round(radius));
    }

    /** A box blur of the bitmap scaled by scale. */
    public static Bitmap fastblur(Bitmap source, float scale, int radius) {
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, false).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boolean horizontal = pass == 0;
            int lines = horizontal ? h : w, length = horizontal ? w : h;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                        int p = pixels[horizontal ? line * w + k : k * w + line];
                        a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF; n++;
                    }
                    out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            int[] swap = pixels; pixels = out; out = swap;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** A device picture at most 1024 pixels on its long side. */
    public static Bitmap scaledDevicePic(Bitmap bitmap) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= 1024) {
            return bitmap;
        }
        float scale = 1024f / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static Bitmap ConvertUriToBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static File getImageDataTempPath(Context context, String imageId) {
        return new File(context.getCacheDir(), imageId + ".jpg");
    }

    /** Writes the picture as a JPEG file in the cache and gives its Uri. */
    public static Uri writeImageDataToTempFile(Context context, String imageId, Bitmap bitmap) {
        File file = getImageDataTempPath(context, imageId);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }

    /** Rewrites the picture file scaled down to the device picture size. */
    public static File resizeImage(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return file;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            scaledDevicePic(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return file;
        }
        return file;
    }

    /**
     * The server's case-insensitive search pattern for typed text. Regex characters in the text
     * are escaped, so they match literally: "ap(1" becomes "(?i)(ap\(1)".
     */
    public static String searchPattern(String text) {
        return "(?i)(" + text.replaceAll("[\\\\^$.|?*+()\\[\\]{}]", "\\\\$0") + ")";
    }
}
