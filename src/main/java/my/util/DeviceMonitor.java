/*
 * Keeps a WAMP websocket session that subscribes to per-device metric topics, and each
 * subscription carries a signature string that JavaScript in a hidden WebView builds from Cognito
 * session credentials. subscribe2 reuses the cached signature in aws4hmac when one is set.
 * Otherwise prepareAws4Hmac posts fetchAws4Hmac to the handler's thread and polls until the
 * WebView callback stores a result under the handler lock. The cached value is cleared by stop and
 * by removing the last subscription, so the next subscribe2 fetches a new one. Incoming messages
 * are parsed as string arrays, and getDeviceStatus reads the first element as one or two
 * slash-separated integers.
 */
package my.util;

import config.EzmEndpoints;
import android.content.Context;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.internal.Primitives;

public class DeviceMonitor extends WebSocketHandler<String[]> {
    private static final String TAG = "DeviceMonitor";
    private static final boolean DEBUG = false;

    /**
     * The page script signs this host and path; the path gets a lowercased, colon-encoded mac
     * query appended.
     */
    private static final String AUTH_HOST = "auth.service.example";
    private static final String AUTH_PATH = "/do-auth";

    /**
     * Local asset page that must define the doHmac function called once loading finishes.
     */
    private static final String AWS4_HTML_URI = "file:///android_asset/dashboard_aws4.html";

    private static final String WAMP_HOST = "wamp.production.example";
    /**
     * subscribe2 returns -1 once more than this many ids are held, so at most 3001 can be
     * registered.
     */
    private static final int MAX_SUBSCRIPTION = 3000;

    /**
     * A topic's name, Base64-encoded, becomes the last segment of the subscription URI.
     */
    public enum SubscriptionTopic
    {
        CPU_USAGE,
        MEM_USAGE,
        THROUGHPUT_24,
        THROUGHPUT_5,
        CLIENT_NUM
    }

    private static final String WAMP_REALM = "ai.kaiwoo";
    /**
     * JSON object listing the WAMP caller, callee, publisher and subscriber roles with the
     * features claimed for each, handed to the superclass with the realm.
     */
    private static final String WAMP_ROLES = "{" +
        "\"caller\":{" +
        "\"features\":{" +
        "\"caller_identification\":true," +
        "\"call_canceling\":true," +
        "\"progressive_call_results\":true" +
        "}" +
        "}," +
        "\"callee\":{" +
        "\"features\":{" +
        "\"caller_identification\":true," +
        "\"pattern_based_registration\":true," +
        "\"shared_registration\":true," +
        "\"progressive_call_results\":true," +
        "\"registration_revocation\":true" +
        "}" +
        "}," +
        "\"publisher\":{" +
        "\"features\":{" +
        "\"publisher_identification\":true," +
        "\"subscriber_blackwhite_listing\":true," +
        "\"publisher_exclusion\":true" +
        "}" +
        "}," +
        "\"subscriber\":{" +
        "\"features\":{" +
        "\"publisher_identification\":true," +
        "\"pattern_based_subscription\":true," +
        "\"subscription_revocation\":true" +
        "}" +
        "}" +
        "}";

    /**
     * Ids of subscriptions the server accepted; new ids are derived from the largest value here.
     */
    private final List<Long> subscribeIds = new ArrayList<>();

    @Override
    public String[] parseData(Gson gson, JsonElement jsonElement) {
        Object obj = gson.fromJson(jsonElement, String[].class);
        // Primitives.wrap returns a non-primitive class unchanged, so this is a checked cast of
        // the Gson result to String[].
        return Primitives.wrap(String[].class).cast(obj);
    }

    /**
     * Returns null for a null array or a null first element; any later elements are ignored.
     */
    public static DeviceStatus getDeviceStatus(String[] data) {
        if (data == null || data[0] == null) {
            return null;
        } else {
            return new DeviceStatus(data[0]);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this monitor, and
     * the WebView work runs there; the same object is the lock for aws4hmac.
     */
    private final Handler handler = new Handler();
    /**
     * null means no signature yet or a fetch still pending, an empty string means the fetch
     * failed, and anything else is the signature sent with subscriptions.
     */
    private String aws4hmac = null;

    private void fetchAws4Hmac(final Context context, final String region, final String identityPoolId, final String mac) {
        getAws4HmacFromJS(context, region, identityPoolId, mac, s -> {
            synchronized (handler) {
                aws4hmac = (s == null?"":s);
            }
        });
    }

    public class DeviceConfig {
        public final String host, path, region, accessKeyId, secretAccessKey, sessionToken;

        public DeviceConfig(String host, String path, String region, String accessKeyId, String secretAccessKey, String sessionToken) {
            this.host = host;
            this.path = path;
            this.region = region;
            this.accessKeyId = accessKeyId;
            this.secretAccessKey = secretAccessKey;
            this.sessionToken = sessionToken;
        }
    }

    private void getAws4HmacFromJS(final Context context, final String region, final String identityPoolId, final String mac, final ValueCallback<String> callback)
    {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // For mac "AA:BB:CC" the path becomes "/do-auth?mac=aa%3Abb%3Acc".
                String path = AUTH_PATH + "?mac=" + mac.toLowerCase().replace(":", "%3A");
                try {
                    CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context, identityPoolId, Regions.fromName(region));
                    AWSSessionCredentials credentials = credentialsProvider.getCredentials();
                    // the page script signs the request with the session credentials
                    String jsonStr = gson.toJson(
                        new DeviceConfig(AUTH_HOST, path, region,
                                         credentials.getAWSAccessKeyId(), credentials.getAWSSecretKey(), credentials.getSessionToken())
                    );
                    // The script result is passed on as evaluateJavascript delivers it, then the
                    // WebView is destroyed so each fetch uses a fresh one.
                    view.evaluateJavascript("javascript:doHmac(" + jsonStr + ")", s -> {
                        callback.onReceiveValue(s);
                        view.destroy();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null result ends the wait in prepareAws4Hmac, as a failed script does.
                    callback.onReceiveValue(null);
                    view.destroy();
                }
            }
        });
        webView.loadUrl(AWS4_HTML_URI);
    }

    public DeviceMonitor() {
        super(WAMP_REALM, WAMP_ROLES, DEBUG);
    }

    public static void callPrepareAws4Hmac(DeviceMonitor deviceMonitor, Context context, String region, String identityPoolId, String mac) {
        deviceMonitor.fetchAws4Hmac(context, region, identityPoolId, mac);
    }

    /**
     * Blocks the calling thread, polling every 80 ms; it returns true once any value, including
     * the empty failure marker, is stored, and false if interrupted or the connection is no longer
     * up after a poll.
     */
    private boolean prepareAws4Hmac(String region, String identityPoolId, String mac, Context context) {
        synchronized (handler) {
            aws4hmac = null;
        }

        // The WebView has to be created and used on the handler's looper thread, so the fetch is
        // posted there rather than run on the waiting thread.
        handler.post(() -> callPrepareAws4Hmac(this, context, region, identityPoolId, mac));

        // wait until the WebView callback delivers the signature or the connection drops
        do {
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
            synchronized (handler) {
                if (aws4hmac != null)
                {
                    return true;
                }
            }
        } while (isConnected());

        return false;
    }

    private void finishAws4Hmac() {
        synchronized (handler) {
            aws4hmac = null;
        }
    }

    public boolean start(WebsocketEventListener<String[]> listener) {
        return super.start(null, EzmEndpoints.url(EzmEndpoints.REALTIME_URL, "wss://" + WAMP_HOST), listener);
    }

    @Override
    public void stop() {
        // Clearing the ids and the cached signature after disconnecting makes the next subscribe2
        // start from id 1 with a fresh signature.
        super.stop();
        subscribeIds.clear();
        finishAws4Hmac();
    }


    /**
     * Returns the new id on success and -1 when the limit is exceeded, no signature could be
     * obtained, or the server call fails.
     */
    public long subscribe2(String region, String identityPoolId, String mac, Context context, SubscriptionTopic topic) {
        if (subscribeIds.size() > MAX_SUBSCRIPTION)
            return -1;
        // Ids follow the largest id in use: after two successful subscriptions the next id is 3.
        long subscribeId = subscribeIds.isEmpty() ? 1 : Collections.max(subscribeIds) + 1;

        boolean needPrepareAws4Hmac = false;
        synchronized (handler) {
            needPrepareAws4Hmac = (aws4hmac == null);
        }

        if (needPrepareAws4Hmac) {
            // The return value is not needed; the signature is re-read under the lock just below.
            prepareAws4Hmac(region, identityPoolId, mac, context);
        }

        String aws4hmac2 = null;
        synchronized (handler) {
            aws4hmac2 = aws4hmac;
        }

        if (aws4hmac2 == null) {
            return -1;
        }

        // The URI is "/device/" + mac + "/" + the Base64 topic name, trimmed at both ends.
        String uri = ("/device/" + mac + "/" + EzmUtils.convertString2Base64(topic.name())).trim();
        boolean subscribeRet = super.subscribe(uri, subscribeId, aws4hmac2);
        if (subscribeRet)
        {
            subscribeIds.add(subscribeId);
        }

        return (subscribeIds.contains(subscribeId)?subscribeId:-1);
    }

    public boolean unsubscribe(long subscribeId) {
        // The long argument boxes to Long, so this removes the id by value, not by index.
        subscribeIds.remove(subscribeId);

        Long registrationId;

        registrationId = super.getSubscriptId(subscribeId);

        // With no subscriptions left the signature is dropped, so a later subscribe2 fetches a new
        // one.
        if (subscribeIds.isEmpty()) {
            finishAws4Hmac();
        }

        // Succeeds only when the superclass still knows a registration for this id and its
        // unsubscribe call succeeds.
        if (registrationId != null && super.unsubscribe(subscribeId, registrationId))
        {
            return true;
        }

        return false;
    }

    /**
     * Holds up to two integers from a status string; either may be null.
     */
    public static class DeviceStatus {
        public final Integer data1, data2;

        public DeviceStatus(String str) {
            Integer data1 = null, data2 = null;

            try {
                // "42/7" gives 42 and 7, "42" gives 42 and null, and "42/x" or a null string gives
                // null for both, because the catch resets data1 while data2 was never assigned.
                String[] params = str.split("/");
                data1 = Integer.parseInt(params[0]);
                if (params.length > 1) {
                    data2 = Integer.parseInt(params[1]);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                data1 = null;
            }

            this.data1 = data1;
            this.data2 = data2;
        }
    }
}
