/*
 * Runs a WAMP v2 client session over an OkHttp web socket and leaves turning event payloads into T
 * to a subclass through parseData. start parses the URI to choose TLS and an optional IPv6 socket
 * factory, then opens the socket, and the listener sends HELLO once it is open. Each text frame
 * goes through parseResponse, which stores the message type in the shared event field; onMessage
 * switches on that field to pick one proc method. After WELCOME, subscribe and unsubscribe send
 * requests, SUBSCRIBED records subscription id to request tag in eventList, and EVENT frames are
 * reported only for ids found there. stop sends GOODBYE when welcomed and closes the socket, and
 * listener callbacks that arrive after stop are ignored.
 */
package my.util;

import android.util.Log;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okio.ByteString;

import kotlin.collections.MapsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/*
 * Minimal WAMP v2 client (JSON serialization, "wamp.2.json") over a WebSocket.
 *
 * 1. SYSTEM -> CLIENT
 * [
 *     <event>,
 *     <tag>,
 *     <publication>,
 *     <details>,
 *     <groups-array>,
 *     <kwargs>
 * ]
 * 2. Subscriptions: CLIENT -> SYSTEM
 * [
 *     <subscribe>,
 *     <request-tag>,
 *     <details>,
 *     <topic>
 * ]
 */

public abstract class WebSocketHandler<T>
{
    /**
     * Base type for the options of the generic subscribe overload; with no OptionParser given,
     * gson serializes the object into the SUBSCRIBE frame.
     */
    public abstract class SubscribeOptions
    {
        
    }
    
    /**
     * Produces JSON text that subscribe splices unchanged into the SUBSCRIBE frame, so the result
     * must itself be a valid JSON value such as an object.
     */
    public interface OptionParser<W>
    {
        public String toJson(W options);
    }
    
    private static final String TAG = "WebSocketHandler";
    
    private static final boolean DEBUG = false;
    private static final boolean DUMP_PACKET = false;
    
    private static final long READ_TIMEOUT = 20000000L;
    private static final long CONNECT_TIMEOUT = 20000000L;
    
    /**
     * WAMP message type codes; each is the first element of a frame, which parseResponse reads
     * into event for the dispatch in onMessage.
     */
    private static final int WAMP_HELLO = 1;
    private static final int WAMP_WELCOME = 2;
    private static final int WAMP_ABORT = 3;
    private static final int WAMP_GOODBYE = 6;
    private static final int WAMP_ERROR = 8;
    private static final int WAMP_SUBSCRIBE = 32;
    private static final int WAMP_SUBSCRIBED = 33;
    private static final int WAMP_UNSUBSCRIBE = 34;
    private static final int WAMP_UNSUBSCRIBED = 35;
    private static final int WAMP_EVENT = 36;
    
    

    /**
     * Values handed to callbacks: the two strings are the reason argument of onAbort, and the
     * numbers are the errCode argument of onError.
     */
    public final static String WAMP_ERROR_NETWORK = "Network broken";
    public final static String WAMP_ERROR_PEER = "Peer refused";
    public final static int WAMP_ERROR_DATA = 101;
    public final static int WAMP_ERROR_EVENT = 102;
    public final static int WAMP_ERROR_SUBSCRIBE = 103;
    public final static int WAMP_ERROR_UNSUBSCRIBE = 104;
    public final static int WAMP_ERROR_UNKNOWN = 105;
    
    /**
     * onOpen fires after the router's WELCOME, not when the socket opens; onReport receives the
     * request tag that the subscription was made with, looked up from the subscription id.
     */
    public interface WebsocketEventListener<S>
    {
        public void onOpen();
        public void onAbort(String reason, String message);
        public void onReport(long reqId, long subscriptId, long publicationId, S data);
        public void onError(int errCode, long reqId, String errMsg);
    }
    
    public static class UrlData
    {
        public final String schema;
        public final String host;
        public final int port;
        public final String path;
        public final boolean isV6;
        public final boolean sslOn;

        
        /**
         * Normalizes the parts: an empty schema becomes null, an empty host becomes "localhost", a
         * null port becomes 0 and a null path becomes "". sslOn tests the raw schema
         * case-insensitively, so "WSS" or "https" turns TLS on.
         */
        public UrlData(String schema, String host, Integer port, String path, boolean isV6)
        {
            this.schema = (schema == null || schema.isEmpty()) ? null : schema  ;
            this.host = (host == null || host.isEmpty()) ? "localhost" : host  ;
            this.port = (port == null) ? 0 : port.intValue();
            this.path = (path == null) ? "" : path;
            this.isV6 = isV6;
            this.sslOn = ((schema != null)
                          && (schema.equalsIgnoreCase("wss")
                           || schema.equalsIgnoreCase("https")));
        }
    }

    private WebSocket socket = null;
    /**
     * True from start until stop; the listener drops or ignores its events while this is false.
     */
    private boolean isRunning = false;
    
    /**
     * Set by the socket's onOpen, cleared on failure, on closing and in stopNow; subscribe and
     * unsubscribe require it.
     */
    private boolean isConnected = false;
    /**
     * Set only by a WELCOME that parses, cleared by ABORT, GOODBYE and stop; it gates requests and
     * abort reporting.
     */
    private boolean hasWelcome = false;

    public String uri = null;
    public WebsocketEventListener<T> callback = null;
    
    private long session;
    
    /**
     * Maps subscription id to request tag; callers and socket callbacks reach it from different
     * threads, so every access synchronizes on the array itself.
     */
    private LongSparseArray<Long> eventList = new LongSparseArray<>();
    public final Gson gson;
    
    private Pattern pattern = null;
    /**
     * Type code of the last frame that parseResponse handled; onMessage switches on it and
     * procSubscribed reports it on failure.
     */
    private int event = 0;
    
    /**
     * Converts the element after an EVENT's details into T; any exception thrown here is caught,
     * and the report then carries null data.
     */
    public abstract T parseData(Gson gson, JsonElement element);
    
    /**
     * realm and roles are captured by the listener so that HELLO can be sent as soon as the socket
     * opens.
     */
    public WebSocketHandler(final String realm, final String roles, boolean justObj)
    {
        if (justObj)
            this.gson = new Gson();
        else
        {
            GsonBuilder builder = new GsonBuilder();
            // Without justObj a builder with HTML escaping disabled is used instead of the default Gson.
            builder.disableHtmlEscaping();
            this.gson = builder.create();
        }

        this.listener = new WebSocketListener()
        {
            // Reports a transport failure only while running, passing the throwable's message; the
            // longer text with the response message is only logged.
            @Override
            public void onFailure(WebSocket e, Throwable t, Response respond)
            {
                isConnected = false;
                
                if (isRunning)
                {
                    String message = "";
                    
                    if (respond != null)
                        message = respond.message();
                    else
                        message = "null";
                    
                    message += " (" + t.getMessage() + ")";
                    
                    Log.i(TAG, "onFailure: " + message);
                    
                    if (null != callback)
                        WebSocketHandler.this.callback.onAbort(WAMP_ERROR_NETWORK, t.getMessage());
                }
            }

            // Frames arriving after stop are dropped without parsing.
            @Override
            public void onMessage(WebSocket webSocket, String text)
            {
                if (!isRunning)
                    return;
                
                JsonElement responData = null, subsData = null, pubData = null, detailsData = null, errorData = null;
                // parseResponse also sets event, so it must run before the switch below.
                JsonElement[] allData = parseResponse(text);
                
                if (allData == null)
                {
                    if (callback != null) callback.onError(WAMP_ERROR_DATA, 0, "gson parsing failed");
                    return;
                }

                // A frame shorter than its type expects throws an index error here, which lands in
                // the catch and is reported as "gson data proc failed".
                try
                {
                    switch (event)
                    {
                        case WAMP_HELLO:   // 1
                            // ["hello", "wampv1aep", { "roles" : { ... } }]
                            break;
                        case WAMP_WELCOME: // 2
                            // [welcome, {<details>}]
                            procWelcome(allData[1]);
                            break;
                        case WAMP_ABORT:   // 3
                            // ["abort", { "message" : "<text>"
                            //      ,"<attr>" : "<option-value>"
                            //    }
                            // ]
                            procAbort(allData[1], allData[2]);
                            break;
                        // GOODBYE shares the abort handling, so it reaches onAbort only while the
                        // session is welcomed.
                        case WAMP_GOODBYE: // 6
                            // [6, {...}, "xxx"]
                            procAbort(allData[1], allData[2]);
                            break;
                        case WAMP_ERROR:    // 8
                            // [8, 32, <request-tag>, {<details>}, "err-uri"]
                            // [8, 34, <request-tag>, {<details>}, "err-uri"]
                            responData = allData[1];
                            subsData = allData[2];
                            detailsData = allData[3];
                            errorData = allData[4];
                            // The element after the error URI is passed on only when the frame has
                            // one.
                            procError(responData, subsData, detailsData, errorData, (allData.length > 5) ? allData[5] : null);
                            break;
                        case WAMP_SUBSCRIBED: // 33
                            // [33, <request-tag>, <subscription-id>]
                            procSubscribed(allData[1], allData[2]);
                            break;
                        case WAMP_UNSUBSCRIBED: // 35
                            // [35, <request-tag>, {}]
                            procUnsubscribed(allData[1]);
                            break;
                        case WAMP_EVENT:    // 36
                            // [36, <subscription-id>, <publication-id>, {<details>}]
                            responData = allData[1];
                            subsData = allData[2];
                            pubData = allData[3];
                            // Elements 4 and 5 are optional; procEvent turns a missing element 4
                            // into a report with null data.
                            detailsData = (allData.length > 4) ? allData[4] : null;
                            procEvent(responData, subsData, pubData, detailsData, (allData.length > 5) ? allData[5] : null);
                            break;
                        default:
                            break;
                    }
                    
                    return;
                }catch(Exception e)
                {
                    e.printStackTrace();
                }

                if (callback != null) callback.onError(WAMP_ERROR_DATA, 0, "gson data proc failed");
            }

            @Override
            public void onMessage(WebSocket e, ByteString bytes)
            {
                if (!isRunning)
                    return;
                
                if (WebSocketHandler.this.callback != null)
                    WebSocketHandler.this.callback.onError(WAMP_ERROR_DATA, 0, "binary data!");
            }

            @Override
            public void onOpen(WebSocket e, Response respond)
            {
                // The flag is set before the running check, so a socket that opens after stop is
                // still marked connected until it fails or closes.
                isConnected = true;
                
                if (!isRunning)
                {
                    Log.e(TAG, "receive open event after close!?");
                    return;
                }
                
                // Opening the socket is only the first step; requests are accepted only after the
                // WELCOME that answers this HELLO.
                sayHello(realm, roles);
            }
        
            @Override
            public void onClosing(WebSocket e, final int code, final String reason) {
                isConnected = false;
                
                if (! isRunning)
                    return ;
                
                if (callback != null) {
                    callback.onAbort(WAMP_ERROR_PEER, "WebSocket connection lost.");
                }
            }
        };
    }
    
    private static Pattern ipv6Pattern = null;

    /**
     * Strips any scheme and path, then treats the host as IPv6 when it contains "::" or more than
     * one colon. For example "fe80::1" splits on "::" into two parts, which gives true;
     * "host:8080" splits on ":" into only two parts, which gives false.
     */
    private static boolean isIpv6Host(String host)
    {
        if (null == host)
            return false;
        
        if (host.isEmpty())
            return false;
        
        String[] token = host.split("://");
        host = (token.length <= 1) ? host : token[1];
        host = host.split("/")[0];
        
        token = host.split("::");
        if (token.length > 1)
            return true;
        
        token = host.split(":");
        if (token.length > 2)
            return true;
        
        return false;
    }
    
    /**
     * Takes the span from the first "[" to the last "]" on the line and parses it as a JSON array.
     * Element 0 is stored in event as a side effect. Any failure returns null: with no bracket
     * match Gson gets empty text and yields null, so indexing element 0 throws and is caught.
     */
    private JsonElement[] parseResponse(String respond)
    {
        if (null == pattern)
            pattern = Pattern.compile("\\[.*\\]");
        
        Matcher matcher = this.pattern.matcher(respond);
        if (matcher.find())
            respond = matcher.group(0);
        else
            respond = "";
        
        try
        {
            JsonElement[] frames = this.gson.fromJson(respond, JsonElement[].class);
            this.event = this.gson.fromJson(frames[0], Integer.class);
            return frames;
        }catch (Exception e)
        {
        }
        
        return null;
    }
    
    private static UrlData parseUrlData(String url)
    {
        if (null == url)
            return null;

        String[] token = url.split("://");
        String schema = (token.length == 2) ? token[0] : "";
        String hostPort = (token.length == 2) ? token[1] : url;
        String[] host;
        
        token = hostPort.split("/");
        
        if (null == ipv6Pattern)
            ipv6Pattern = Pattern.compile("\\[.*\\]");
        
        Matcher matcher = ipv6Pattern.matcher(token[0]);
        String host6;
        if (matcher.find())
            host6 = matcher.group(0);
        else
        {
            host6 = (isIpv6Host(token[0])) ? token[0] : "";
        }
        
        // The -1 limit keeps empty parts, so a bracketed host followed by ":8080" splits into
        // exactly two parts.
        host = token[0].substring(host6.length()).split(":", -1);
        String port = (host.length == 2) ? host[1] : "";

        String hostName = (host.length == 2) ? ((host6.isEmpty()) ? host[0] : host6) : token[0];
        
        String path = "/";
        for (int i = 1;  i < token.length;  ++i)
        {
            if (i > 1)
                path += "/";
            path += token[i];
        }
        
        int iPort = 0;
        try
        {
            iPort = Integer.parseInt(port);
        }catch(Exception e)
        {
        }
        
        return new UrlData(schema, hostName, iPort, path, !host6.isEmpty());
    }
    
    /**
     * Handles ABORT and GOODBYE, but only while welcomed. It clears all subscriptions, then reads
     * element 2 as the error URI and the first detail value as the message when that value is a
     * string. For [3, {}, "wamp.error.authorization_failed"] onAbort receives that URI and an
     * empty message. A non-primitive first value throws inside the try, and the message stays
     * empty.
     */
    private void procAbort(JsonElement arg1, JsonElement arg2)
    {
        if (hasWelcome)
        {
            hasWelcome = false;
            
            String message = null;
            String errUri = null;
            
            synchronized (eventList)
            {
                eventList.clear();
            }
            
            // [ abort, { message: <simple-text>, <map-option>... }, <simple-text-err-uri> ]
            // i.e.  [3, {},"wamp.error.authorization_failed"]
            try
            {
                errUri = this.gson.fromJson(arg2, String.class);
                
                // the first detail value is taken as message if it is a string
                Iterator<Map.Entry<String, JsonElement>> details = arg1.getAsJsonObject().entrySet().iterator();
                if (details.hasNext())
                {
                    JsonElement value = details.next().getValue();
                    if (value.getAsJsonPrimitive().isString())
                        message = this.gson.fromJson(value, String.class);
                }
            }catch(Exception e)
            {
                e.printStackTrace();
            }
            
            if (null == message) message = "";
            
            if (null == errUri) errUri = "";
            
            if (null != this.callback) this.callback.onAbort(errUri, message);
        }
    }

    /**
     * Reads element 1 as the session id; only when that parses does the session count as welcomed
     * and the listener's onOpen run. The return value tells whether the parse succeeded.
     */
    private boolean procWelcome(JsonElement arg1)
    {
        try
        {
            this.session = this.gson.fromJson(arg1, Long.class);
            hasWelcome = true;

            if (this.callback != null) this.callback.onOpen();

            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * No action is needed because unsubscribe already removed the mapping before sending the
     * request.
     */
    private void procUnsubscribed(JsonElement arg1)
    {
    }

    /**
     * Element 1 is the request tag and element 2 the subscription id. Recording them here is what
     * lets later EVENT frames for that id reach onReport.
     */
    private void procSubscribed(JsonElement arg1, JsonElement arg2)
    {
        Long subsId, reqTag;
        
        try
        {
            subsId = this.gson.fromJson(arg2, Long.class);
            reqTag = this.gson.fromJson(arg1, Long.class);
            
            synchronized (eventList)
            {
                eventList.put(subsId, reqTag);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
            
            // On a bad frame the current message type, 33, is passed as the request id.
            if(null != this.callback)
                this.callback.onError(WAMP_ERROR_SUBSCRIBE, this.event, "illegal subscribed data");
        }
    }

    /**
     * Element 1 names the failed request type. For SUBSCRIBE (32) the element 2 value is removed
     * from eventList before reporting; for UNSUBSCRIBE (34) it is only reported. Other types are
     * only logged. In both reported cases the error URI comes from element 4.
     */
    private void procError(JsonElement arg1, JsonElement arg2, JsonElement arg3,
                           JsonElement arg4, JsonElement argx)
    {
        Long tags;
        String[] errData = new String[2];
        
        try
        {
            tags = this.gson.fromJson(arg1, Long.class);
            
            if (tags == WAMP_SUBSCRIBE)
            {
                Long subsId = this.gson.fromJson(arg2, Long.class);
                
                errData[0] = this.gson.fromJson(arg4, String.class);
                
                synchronized (eventList)
                {
                    eventList.remove(subsId);
                }
                
                if (null != this.callback)
                    this.callback.onError(WAMP_ERROR_SUBSCRIBE, subsId, errData[0]);
            }
            else if (tags == WAMP_UNSUBSCRIBE)
            {
                Long subsId = this.gson.fromJson(arg2, Long.class);
                
                errData[0] = this.gson.fromJson(arg4, String.class);

                if (null != this.callback)
                    this.callback.onError(WAMP_ERROR_UNSUBSCRIBE, subsId, errData[0]);
            }
            else
            {
                Log.e(TAG, "unsupported error tag: " + tags);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Element 1 is the subscription id and element 2 the publication id. Events for ids missing
     * from eventList are dropped silently, including those arriving after unsubscribe.
     */
    private void procEvent(JsonElement arg1, JsonElement arg2, JsonElement arg3,
                           JsonElement arg4, JsonElement arg5)
    {
        Long subsId, payTag, reqTag;

        try
        {
            subsId = this.gson.fromJson(arg1, Long.class);
            payTag = this.gson.fromJson(arg2, Long.class);
            
            synchronized (eventList)
            {
                reqTag = eventList.get(subsId);
            }
            
            if (null == reqTag)
                return;
            
            if (null != arg4)
            {
                T data = null;
                try
                {
                    data = parseData(this.gson, arg4);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                if (this.callback != null) this.callback.onReport(reqTag, subsId, payTag, data);
            }
            else
            {
                if (this.callback != null) this.callback.onReport(reqTag, subsId, payTag, null);
            }
            
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Reverse lookup by linear scan; it returns the first subscription id recorded for the tag, or
     * null when none has been confirmed yet.
     */
    public Long getSubscriptId(long reqTag)
    {
        synchronized (eventList)
        {
            for (int i = 0;  i < eventList.size();  ++i)
            {
                if (eventList.valueAt(i) == reqTag)
                    return eventList.keyAt(i);
            }
        }
        
        return null;
    }

    /**
     * Returns false while already running. Otherwise true means only that a connection attempt
     * started (or the fake mode was entered); the listener's onOpen reports the actual session
     * later.
     */
    public boolean start(SocketFactory socketFactory, String uri, WebsocketEventListener<T> callback)
    {
        if (isRunning)
            return false;
        
        isRunning = true;
        this.uri = uri;
        this.callback = callback;
        
        // Resetting the state lets a handler be started again after stop.
        hasWelcome = false;
        isConnected = false;
        this.event = 0;
        this.session = 0;
        
        synchronized (eventList)
        {
            eventList.clear();
        }
        
        UrlData urlData = parseUrlData(uri);
        
        boolean isV6Host = urlData.isV6;
        boolean ifIsSLL = urlData.sslOn;
        
        if (isV6Host)
        {
            urlData.host.startsWith("[");
        }
        
        // In this mode no socket is created, so later sends do nothing because socket stays null.
        if (EzmUtils.isFakeJsonOn())
        {
            Log.i(TAG, "fake connection w/o web socket: " + uri);
            return true;
        }
        
        Request request = new Request.Builder().url(uri).build();
        
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // zero: no timeout
        builder.connectTimeout(0L, TimeUnit.NANOSECONDS);
        builder.readTimeout(0L, TimeUnit.NANOSECONDS);
        // Each request is rebuilt with the same URL, method, body and tags, but with the WAMP JSON
        // subprotocol and a user agent added to the headers.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Headers.Builder newBuilder = originalRequest.headers().newBuilder();
                newBuilder.add("Sec-WebSocket-Protocol", "wamp.2.json");
                newBuilder.add("User-Agent", "Mozilla/5.0");
                Headers headers = newBuilder.build();
                
                // rebuild the request with the extended headers
                Map tags;
                HttpUrl url = originalRequest.url();
                String method = originalRequest.method();
                RequestBody originalRequestBody = originalRequest.body();
                Map mp = originalRequest.getTags$okhttp();

                if (mp.isEmpty()) {
                    tags = (Map)(new LinkedHashMap());
                } else {
                    tags = MapsKt.toMutableMap(mp);
                }

                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                
                Headers newHeaders = headers.newBuilder().build();
                
                Map immutableTags;
                if (tags.isEmpty()) {
                    immutableTags = java.util.Collections.emptyMap();
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
                }
                
                return chain.proceed(new Request(url, method, newHeaders, originalRequestBody, immutableTags));
            }
        });
        
        // The supplied socket factory is used only for IPv6 hosts; for other hosts it is ignored.
        if (isV6Host && (socketFactory != null))
        {
            Log.i(TAG, "set IPv6 socket factory");
            builder.socketFactory(socketFactory);
        }
        
        // A wss or https scheme installs a TLS context built on the platform's default trust
        // manager.
        if (ifIsSLL)
            setSimpleTlsClient(builder);
        
        OkHttpClient okHttpClient = new OkHttpClient(builder);
        // newWebSocket connects asynchronously, and this.listener receives all later events.
        socket = okHttpClient.newWebSocket(request, this.listener);
        okHttpClient.dispatcher().executorService().shutdown();
        
        return true;
    }
    
    /**
     * options is spliced as raw JSON text, so subscribe("a.b", 7, "{}") sends [32, 7, {}, "a.b"].
     * The topic is placed between quotes as given. The request tag comes back in SUBSCRIBED or
     * ERROR.
     */
    public boolean subscribe(String topic, long reqTag, String options)
    {
        if ((!hasWelcome) || (!isConnected))
            return false;
            
        if (null == options)
            options = "";
            
        sendMessage("subscribe", "[" + WAMP_SUBSCRIBE + ", "
                                + reqTag + ", "
                                + options + ", \"" + topic + "\"]");
        
        return true;
    }

    public <V extends SubscribeOptions> boolean subscribe(String topic, long reqTag, V options, OptionParser<V> parser)
    {
        if ((!hasWelcome) || (!isConnected))
            return false;

        // With no parser, gson serializes the options object.
        String option = (null != parser) ? parser.toJson(options) : this.gson.toJson(options);

        sendMessage("subscribe", "[" + WAMP_SUBSCRIBE + ", "
                + reqTag + ", "
                + option + ", \"" + topic + "\"]");

        return true;
    }
    
    /**
     * The local mapping is removed before the request is sent, so events for the subscription stop
     * being reported at once. The first argument goes out as the request id, giving [34, dummy,
     * subsId].
     */
    public boolean unsubscribe(long dummy, long subsId)
    {
        if ((!hasWelcome) || (!isConnected))
            return false;
        
        synchronized (eventList)
        {
            eventList.delete(subsId);
        }

        sendMessage("unsubscribe", "[" + WAMP_UNSUBSCRIBE + ", "
                                + dummy + ", "
                                + subsId + "]");
        
        return true;
    }

    /**
     * Sends [1, "realm", {"roles": roles}]; roles must already be JSON text, and null becomes JSON
     * null.
     */
    private void sayHello(String uri, String message)
    {
        sendMessage("hello", "[" + WAMP_HELLO
                                 + ", \"" + uri + "\""
                                 + ", {\"roles\":" + ((message != null) ? message : "null") + "}]");
    }
    
    /**
     * Clears the session state even when the socket is no longer connected; the frame goes out
     * only while connected.
     */
    private void sayGoodbye()
    {
        hasWelcome = false;
        
        synchronized (eventList)
        {
            eventList.clear();
        }
        
        if (isConnected)
            sendMessage("goodbye", "[" + WAMP_GOODBYE + ", {}, \"wamp.close.close_realm\"]");
    }
    
    /**
     * Mirrors sayGoodbye but sends an ABORT frame.
     */
    private void sayAbort()
    {
        hasWelcome = false;
        
        synchronized (eventList)
        {
            eventList.clear();
        }
        
        if (isConnected)
            sendMessage("abort", "[" + WAMP_ABORT + ", {}, \"wamp.close.close_realm\"]");
    }

    private final WebSocketListener listener;
    
    /**
     * isRunning is cleared first, so the closing and failure events caused by this shutdown are
     * not reported to the callback.
     */
    public void stop()
    {
        if (!isRunning)
            return;
        
        isRunning = false;

        if (hasWelcome)
            sayGoodbye();
        
        stopNow();
    }
    
    /**
     * topic is only a label and is not sent; without a socket the message is dropped.
     */
    private void sendMessage(String topic, String message)
    {
        if (socket != null)
        {
            socket.send(message);
        }
    }
    
    /**
     * A null KeyStore initializes the factory with the platform's default trust store; the first
     * X509TrustManager found is used. Any failure is rethrown unchecked and escapes from start.
     */
    private static OkHttpClient.Builder setSimpleTlsClient(OkHttpClient.Builder builder)
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager mine = null;
            for (TrustManager tm : tmf.getTrustManagers())
            {
                if (tm instanceof X509TrustManager)
                {
                    mine = (X509TrustManager) tm;
                    break;
                }
            }
            if (mine == null)
                throw new IllegalStateException("no X509TrustManager available");

            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{mine}, new SecureRandom());
            builder.sslSocketFactory(ctx.getSocketFactory(), mine);
            return builder;
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Closes with code 1000, the WebSocket normal-closure code, and drops the socket so
     * sendMessage becomes a no-op.
     */
    private void stopNow()
    {
        if (null != socket)
        {
            socket.close(1000, "onClick");

            socket = null;
        }
        
        isConnected = false;
    }

    public final boolean isRunning()
    {
        return isRunning;
    }

    public final boolean hasWelcome()
    {
        return hasWelcome;
    }

    public final boolean isConnected() { return isConnected; }
}
