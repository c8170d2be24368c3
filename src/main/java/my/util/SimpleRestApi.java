/*
 * Sends blocking REST calls to a device's HTTP API through OkHttp, with one method per endpoint,
 * and returns the status code, reason phrase and body text in a SimpleResult. Each call resets the
 * instance's result fields and builds a fresh client, bound to the Wi-Fi interface when the host
 * is a bracketed IPv6 literal. It then enqueues the request and waits on the instance monitor
 * until an OkHttp callback stores a response or an error, or until abort() sets the stop flag. The
 * callbacks, abort() and the waiting thread all share the same fields, so one instance carries one
 * request at a time. A transport or body-read error is thrown to the caller, while an aborted call
 * returns null.
 */
package my.util;

import common.NetworkBackupAdapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.os.Handler;
import android.util.Log;

import okhttp3.internal.connection.RealCall;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import my.data.Account;
import my.data.EthernetInfo;
import my.data.HostInfo;
import my.data.IptableRule;
import my.data.ProxyConfig;
import my.data.SysConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The per-request state lives in instance fields rather than locals because the anonymous
 * callbacks run on OkHttp's dispatcher thread and must hand their results to the caller blocked in
 * wait(). Starting a second request on the same instance before the first returns would reset
 * those fields under the first one. isBusy() and isOk() read whatever code the most recent request
 * left behind.
 */
public class SimpleRestApi {
	private static final String TAG = "SimpleRestApi";
	private static final boolean DEBUG = false;
	private final boolean FAKE_API_PATH = false;

	private static final String API_PATH_INFO = "/api/pelvato/info";
	private static final String API_PATH_ETHERNET = "/api/net/ethernet";
	private static final String API_PATH_SYS_INFO = "/api/sys/sys_info";
	private static final String API_PATH_PROXY = "/api/net/proxy";
	private static final String API_PATH_PROXY_HTTP = "/api/net/proxy/http";
	private static final String API_PATH_PROXY_HTTPS = "/api/net/proxy/https";
	private static final String API_PATH_IPTABLE_RULES = "/api/net/iptable_rules";
	private static final String API_PATH_PATCH_SYSTEM_CONFIG = "/api/sys/system_config";
	private static final String API_PATH_APPLY = "/api/sys/apply";
	private static final String API_PATH_DEV_CAPABILITY = "/api/sys/dev_capability";
	private static final String API_PATH_LINK_TEST = "/api/net/linktest";
	private static final String API_PATH_RESET = "/api/mgm/reset_with_key";
	private static final String API_PATH_LOGIN = "/api/sys/login";
	/**
	 * Both values are in milliseconds and are passed with TimeUnit.MILLISECONDS, so connecting and
	 * reading may each take up to 10 000 ms before OkHttp reports a failure to onFailure.
	 */
	private static final int API_CONNECT_TIMEOUT = 10 * 1000;
	private static final int API_SOCKET_TIMEOUT = 10 * 1000;
	private static final int SPEED_TEST_WAITING = 5 * 1000;
	private static final int SPEED_TEST_STARTUP_WAITING = 20 * 1000;
	private static final int SPEED_TEST_TIME_OUT = 14;

	/**
	 * Static, so every constructor call replaces it and all instances share whichever application
	 * context was stored last; getConnectedIface reads it to reach the ConnectivityManager.
	 */
	private static Context mContext;
	/**
	 * Holds the first error of the current request: set by onFailure, by a failed body read, or by
	 * the catch block only when still null, and rethrown from the finally block.
	 */
	private Exception myError = null;
	/**
	 * Body text of the response; it stays null until onResponse runs, then is never null (an
	 * unreadable body becomes ""), which makes it one of the conditions that end the wait loop.
	 */
	private String resMessage = null;
	/**
	 * HTTP status of the last response, 0 until one arrives; a 404 is not an error here and simply
	 * ends up in SimpleResult.statusCode.
	 */
	private int resCode = 0;
	private String httpMsg = null;
	/**
	 * True once abort() has stopped the request or the finally block has closed it. While it is
	 * true, late callbacks skip notify() and abort() does nothing.
	 */
	private boolean requestStopped = false;
	/**
	 * Set inside the same synchronized block that enqueues the call and then waits, so abort()
	 * calls notify() only when a thread can actually be waiting.
	 */
	private boolean requestStarted = false;

	/**
	 * Copy of the response body that goes into SimpleResult.detailed_message; it is written on the
	 * callback thread before the lock is taken.
	 */
	private String detailed_message = null;
	/**
	 * Written only by the getLinkTest callbacks, which set it back to -1 when the link test call
	 * completes or fails.
	 */
	private int tryInternetSpeedTestTimes = -1;

	/**
	 * Only the application context is kept, so the static field never holds an Activity.
	 */
	public SimpleRestApi(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Walks every network known to the ConnectivityManager and returns an interface name. Callers
	 * pass EzmUtils.TYPE_WIFI_INTERFACE_ID, so other network types are skipped and the name of the
	 * first Wi-Fi network is returned, even when that name is null. With no Wi-Fi network present,
	 * the result is null. A negative networkType instead searches every network and returns the
	 * first Wi-Fi interface with a non-null name, logging each non-Wi-Fi network it passes.
	 */
	private String getConnectedIface(int networkType) {
		ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network[] allNetworks = connMgr.getAllNetworks();

		String iface = null;
		for(Network net : allNetworks) {
			NetworkInfo netInfo = connMgr.getNetworkInfo(net);
			if(networkType >= 0) {
				// check only for the requested interface type
				if (netInfo.getType() != networkType)
					continue;
			}

			// Only Wi-Fi networks yield an interface name, whatever type was asked for; asking for
			// a non-Wi-Fi type therefore always ends with null.
			if ((netInfo.getType() == EzmUtils.TYPE_WIFI_INTERFACE_ID)) {
				iface = connMgr.getLinkProperties(net).getInterfaceName();

				// the connection state is read but does not decide the result
				boolean connected = (netInfo.getState() == NetworkInfo.State.CONNECTED);
				// When a specific type was requested, the first match is final even with a null
				// name. In a search over all types, a null name lets the loop try the next
				// network.
				if (iface != null || networkType >= 0)
					return iface;
			} else {
				// With the Wi-Fi id the callers pass, non-Wi-Fi networks are skipped above, so
				// this branch runs only for a negative or non-Wi-Fi networkType.
				Log.e("SimpleRestApi", "interface is network found " + netInfo.getTypeName() + " (" + networkType + ").");
			}
		}

		// Reaching this line means no name was returned inside the loop, and iface can only be
		// null here.
		return iface;
	}

	/**
	 * Any exception from InterfaceSocket6Factory.byName is swallowed and turns into null, and the
	 * request methods then leave OkHttp's default socket factory in place. A null iface from
	 * getConnectedIface is passed through unchanged.
	 */
	private SocketFactory getSocket6Factory(String iface) {
		SocketFactory fact = null;
		try {
			fact = InterfaceSocket6Factory.byName(iface);
		} catch (Exception e) {
		}
		return fact;
	}

	/**
	 * Each endpoint passes its own method reference as the HttpLoggingInterceptor.Logger, so a log
	 * line can be traced to its endpoint in a stack trace. All of them forward the line to
	 * NetworkBackupAdapter.log with the same prefix and class tag.
	 */
	static void logInfoRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logEthernetRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logSysInfoRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logNewProxyRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logSetNewProxyRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logProxyRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logSetProxyRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logIpTableRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logSetIpTableRuleRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logSetSysConfigRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logSetApplyRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logDevCapabilityRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logLinkTestRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	/**
	 * Used by resetToDefault, whose interceptor redacts nothing; at HEADERS level only request and
	 * response lines and headers reach this sink, not the JSON body holding the key.
	 */
	static void logResetRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	/**
	 * Used by localLoginDevice, whose interceptor also has no redaction; the Authorization header
	 * it logs holds only the word "Bearer".
	 */
	static void logLocalLoginRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logReportLinkTestRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logSetEthernetRequest(String info) {
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	static void logSetHostInfoRequest(String info){
		NetworkBackupAdapter.log("HttpLoggingInterceptor: ", info, "SimpleRestApi");
	}

	/**
	 * Has an effect only while a request is pending, meaning no body, no error and not already
	 * stopped; once a result or error is stored, a late abort() changes nothing. Every request
	 * method resets requestStopped to false at its start, so call this from another thread after
	 * the request has begun. The blocked method then cancels the call and returns null instead of
	 * a result.
	 */
	public void abort() {
		synchronized (this) {
			if (resMessage == null && myError == null && !requestStopped) {
				requestStopped = true;
				// Before requestStarted is set, no thread is inside wait(), and the request method
				// instead sees requestStopped at its pre-enqueue check or in the loop condition.
				// notify() here is legal because the monitor is held.
				if (requestStarted)
					notify();
			}
		}
	}

	/**
	 * Reads the status left by the last request: true only for 202, and false before any response
	 * because resCode starts at 0.
	 */
	public boolean isBusy() {
		if (resCode == 202)
			return true;
		else
			return false;
	}

	/**
	 * True only for exactly 200; other 2xx codes such as 201 or 204 report false.
	 */
	public boolean isOk() {
		if (resCode == 200)
			return true;
		else
			return false;
	}

	/**
	 * Immutable result of one call: statusCode is the HTTP code, message is the reason phrase from
	 * Response.message(), and detailed_message is the body text. This constructor always leaves
	 * data null.
	 */
	public static class SimpleResult {
		public final String message;
		public final String detailed_message;
		public final String data;
		public final int statusCode;

		public SimpleResult(int statusCode, String message, String detailed_message) {
			this.statusCode = statusCode;
			this.message = message;
			this.detailed_message = detailed_message;
			this.data = null;
		}

	}

	/**
	 * Sends EthernetInfo as JSON with PATCH to the ethernet path and a bearer token. It returns
	 * the response as a SimpleResult, returns null if abort() stopped the call, and throws the
	 * first transport or body-read error. The same build, enqueue, wait and finish sequence is
	 * repeated in every request method below.
	 */
	public SimpleResult setEthernet(String baseUrl, String credential, EthernetInfo ethernetInfos) throws Exception {
		// Clears everything the callbacks and the wait loop test, so values left by an earlier
		// call cannot satisfy the loop condition and end the wait at once.
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_ETHERNET;
		String apiUrl = baseUrl + place + "";
		// Serialized before the try block, so a Gson failure reaches the caller directly without
		// passing through the finally block.
		String data = new Gson().toJson(ethernetInfos);

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			// A "[" in baseUrl marks a bracketed IPv6 literal host. Only then are sockets bound to
			// the Wi-Fi interface, and if no factory can be made the default one stays.
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			// The check runs on the full URL, so only an "https" scheme triggers it; the helper's
			// return value is ignored, so only what it does to this builder takes effect.
			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			// HEADERS level logs request and response lines and headers but no bodies, and
			// redactHeader keeps the bearer token out of the log.
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logSetEthernetRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			// A new client is built for every call from this builder, so the socket factory,
			// timeouts and interceptor chosen above apply to this request only.
			OkHttpClient client = new OkHttpClient(builder);

			// The JSON string becomes a UTF-8 body; an explicit Content-Type header is also added
			// below.
			RequestBody body = RequestBody.create(data, MediaType.get("application/json; charset=utf-8"));
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.patch(body);
			reqBuilder.header("Accept", "*/*");
			// String concatenation turns a null credential into the header value "Bearer null".
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			// The callback runs on an OkHttp dispatcher thread and reports only through the shared
			// fields and notify(), never through return values.
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					// Cancels the failed call before the error is recorded; the waiting thread
					// reads the error only after the monitor below is released.
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						// After abort() the waiter no longer needs waking, so notify() is skipped,
						// although the error is still recorded.
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						// Reading the body can fail mid-stream. The error is stored but resMessage
						// is still set to "" below, so the waiter wakes, sees myError and throws
						// it even though a status code arrived.
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					// These writes happen outside the lock but before the synchronized block; the
					// monitor hand-off to the waiting thread makes them visible once it leaves
					// wait().
					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						// Set last and under the lock because it is the field the wait loop tests;
						// once it is non-null, all the response fields are already in place.
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			// Covers an abort() that landed after the reset but before enqueueing. The request is
			// never sent, and the finally block does nothing because requestStopped is already
			// true.
			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				// Enqueuing while holding the monitor means no callback can store a result and
				// notify() before wait() releases the lock, so no wakeup is lost. The while loop
				// rechecks after spurious wakeups. The cast needs client.newCall to return
				// okhttp3's RealCall, and a failed cast is caught below and rethrown by the
				// finally block.
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			// Three outcomes. If aborted with nothing received, the call is cancelled and the
			// method returns null. If aborted just after a result, nothing is done and null is
			// still returned. If not aborted, a stored error is thrown, and otherwise the finally
			// block builds the result.
			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				// Thrown into the catch block below, which keeps this same object because myError
				// is already set; the finally block then rethrows it.
				throw myError;
			}
		} catch (Exception e) {
			// Keeps the first error: an exception raised while building or waiting is stored only
			// if no callback error came first.
			if (myError == null)
				myError = e;
		} finally {
			// For a call that was not aborted, this marks it stopped so late callbacks and abort()
			// become no-ops, then either throws the stored error or packs the result. After an
			// abort this block is skipped and result stays null.
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				// Example: a 200 reply with reason "OK" and body "{}" gives SimpleResult(200,
				// "OK", "{}"), and isOk() then returns true.
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Reads the ethernet settings with GET on the same path that setEthernet patches, with the
	 * same bearer header and wait protocol, and no body.
	 */
	public SimpleResult getEthernet(String baseUrl, String credential) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_ETHERNET;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logEthernetRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			// No method is set on the builder, so Request.Builder sends GET; the JSON Content-Type
			// header is added anyway, with no body.
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				// Waits under the monitor until the callback stores a body or error, or abort()
				// stops the call; a 500 reply counts as a body and ends the wait normally.
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			// A response that arrived normally with resCode 202 comes back from here as a
			// SimpleResult, and isBusy() on this instance then returns true.
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Fetches GET /api/pelvato/info with the bearer token; apart from path and log sink, it
	 * matches getEthernet step for step.
	 */
	public SimpleResult getInfo(String baseUrl, String credential) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_INFO;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			// baseUrl is checked here, not apiUrl, but the bracket can only come from the host
			// part, so both checks give the same answer.
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logInfoRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			// Example: if another thread calls abort() while the client above is still being
			// built, this check returns null and no request reaches the network.
			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Fetches GET /api/sys/sys_info with the bearer token and returns its code, reason and body,
	 * like getInfo.
	 */
	public SimpleResult getSysInfo(String baseUrl, String credential) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_SYS_INFO;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logSysInfoRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			// An abort that arrives after onResponse stored resMessage still leads here with
			// requestStopped true; the received body is dropped and the method returns null.
			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Fetches GET /api/net/proxy, the same path that setNewProxy posts to, with the bearer token.
	 */
	public SimpleResult getNewProxy(String baseUrl, String credential) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_PROXY;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logNewProxyRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				// resMessage and myError may both be non-null when the body read failed; the error
				// wins below because it is tested after the abort check.
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Posts ProxyConfig as JSON to /api/net/proxy; unlike setEthernet it uses POST, otherwise the
	 * flow is the same.
	 */
	public SimpleResult setNewProxy(String baseUrl, String credential, ProxyConfig proxyConfig) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_PROXY;
		String apiUrl = baseUrl + place + "";
		String data = new Gson().toJson(proxyConfig);

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logSetNewProxyRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			RequestBody body = RequestBody.create(data, MediaType.get("application/json; charset=utf-8"));
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			// post() makes this a POST carrying the serialized ProxyConfig body.
			reqBuilder.post(body);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Reads one of two proxy paths: is_https selects /api/net/proxy/https, otherwise
	 * /api/net/proxy/http. This choice is independent of whether baseUrl itself uses https.
	 */
	public SimpleResult getProxy(String baseUrl, String credential, boolean is_https) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = (is_https ? API_PATH_PROXY_HTTPS : API_PATH_PROXY_HTTP);
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logProxyRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Patches the chosen proxy path (https or http, as in getProxy) with the Gson serialization of
	 * an android.net.ProxyInfo.
	 */
	public SimpleResult setProxy(String baseUrl, String credential, boolean is_https, ProxyInfo proxyInfo) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = (is_https ? API_PATH_PROXY_HTTPS : API_PATH_PROXY_HTTP);
		String apiUrl = baseUrl + place + "";
		// Serialized before the try block, so a Gson failure on ProxyInfo reaches the caller
		// directly and the shared fields stay reset.
		String data = new Gson().toJson(proxyInfo);

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logSetProxyRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			RequestBody body = RequestBody.create(data, MediaType.get("application/json; charset=utf-8"));
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			// patch() sends PATCH with the JSON body, matching setEthernet rather than the POST
			// used by setNewProxy.
			reqBuilder.patch(body);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Posts HostInfo as JSON to the same proxy path that is_https selects for getProxy and
	 * setProxy; note the parameter order, with is_https after hostInfo.
	 */
	public SimpleResult setHostInfo(String baseUrl, String credential, HostInfo hostInfo, boolean is_https) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = (is_https ? API_PATH_PROXY_HTTPS : API_PATH_PROXY_HTTP);
		String apiUrl = baseUrl + place + "";
		String data = new Gson().toJson(hostInfo);

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logSetHostInfoRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			RequestBody body = RequestBody.create(data, MediaType.get("application/json; charset=utf-8"));
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			// POST here, whereas setProxy sends PATCH to the same path.
			reqBuilder.post(body);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Fetches GET /api/net/iptable_rules with the bearer token and returns the raw body for the
	 * caller to parse.
	 */
	public SimpleResult getIpTable(String baseUrl, String credential) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_IPTABLE_RULES;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logIpTableRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Patches /api/net/iptable_rules with one IptableRule as JSON.
	 */
	public SimpleResult setIpTableRule(String baseUrl, String credential, IptableRule rule) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_IPTABLE_RULES;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			// Unlike the other setters, serialization happens inside the try block, so a Gson
			// failure is stored as myError and rethrown from the finally block.
			String data = new Gson().toJson(rule);
			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logSetIpTableRuleRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			RequestBody body = RequestBody.create(data, MediaType.get("application/json; charset=utf-8"));
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.patch(body);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Patches /api/sys/system_config with SysConfig as JSON; same flow as setEthernet.
	 */
	public SimpleResult setSysConfig(String baseUrl, String credential, SysConfig sysConfig) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_PATCH_SYSTEM_CONFIG;
		String apiUrl = baseUrl + place + "";
		String data = new Gson().toJson(sysConfig);

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logSetSysConfigRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			RequestBody body = RequestBody.create(data, MediaType.get("application/json; charset=utf-8"));
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.patch(body);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Calls /api/sys/apply with GET, since no method or body is set; the reply comes back in the
	 * SimpleResult like every other call.
	 */
	public SimpleResult setApply(String baseUrl, String credential) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_APPLY;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logSetApplyRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Fetches GET /api/sys/dev_capability with the bearer token.
	 */
	public SimpleResult getDevCapability(String baseUrl, String credential) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_DEV_CAPABILITY;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logDevCapabilityRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Posts an empty JSON-typed body to /api/net/linktest and resets tryInternetSpeedTestTimes to
	 * -1 once the call completes or fails.
	 */
	public SimpleResult getLinkTest(String baseUrl, String credential, Handler handler) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_LINK_TEST;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logLinkTestRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			// OkHttp rejects a POST without a body, so a zero-length body stands in for "no
			// payload".
			RequestBody body = RequestBody.create("", MediaType.get("application/json; charset=utf-8"));
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.post(body);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					// Reset before the lock is taken, so by the time the waiter wakes the counter
					// is already -1.
					tryInternetSpeedTestTimes = -1;
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					// Reset on every response, including error codes such as 500, not only on
					// success.
					tryInternetSpeedTestTimes = -1;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Fetches GET /api/net/linktest/<tryTimes> with the bearer token.
	 */
	public SimpleResult reportLinkTest(String baseUrl, String credential, Handler handler, Integer tryTimes) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		// Integer resolves to String.valueOf(Object), so 3 gives "3" and a null tryTimes gives the
		// text "null" in the path.
		String _tryTimes = String.valueOf(tryTimes);
		String apiUrl = ( baseUrl + "/api/net/linktest/" + _tryTimes );

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logReportLinkTestRequest);
			loggingInterceptor.redactHeader("Authorization");
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.header("Accept", "*/*");
			reqBuilder.addHeader("Authorization", "Bearer " + credential);
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Posts the Account as JSON to /api/sys/login. It takes no credential, and its Authorization
	 * header carries only the word "Bearer".
	 */
	public SimpleResult localLoginDevice(String baseUrl, Account account) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_LOGIN;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			final boolean ipv6LinkLocalRestApi = baseUrl.contains("[");
			if (ipv6LinkLocalRestApi) {
				final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
				SocketFactory socketFactory = null;
				socketFactory = getSocket6Factory(netIface);
				if (socketFactory != null) {
					builder.socketFactory(socketFactory);
				}
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			// Serialized inside the try block, so a Gson failure on Account is stored and rethrown
			// from the finally block.
			Gson gson = new Gson();
			String data = gson.toJson(account);
			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logLocalLoginRequest);
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			RequestBody body = RequestBody.create(data, MediaType.get("application/json; charset=utf-8"));
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.post(body);
			reqBuilder.header("Accept", "*/*");
			// A fixed header value with no token; this interceptor does not redact it.
			reqBuilder.addHeader("Authorization", "Bearer");
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}

	/**
	 * Posts {"key": credential} to /api/mgm/reset_with_key, with no Authorization header and with
	 * Accept set to application/json.
	 */
	public SimpleResult resetToDefault(String baseUrl, String credential) throws Exception {
		myError = null;
		resMessage = null;
		resCode = 0;
		httpMsg = null;
		requestStarted = false;
		requestStopped = false;
		detailed_message = null;

		String place = API_PATH_RESET;
		String apiUrl = baseUrl + place + "";

		SimpleResult result = null;
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			// the reset request always binds to the Wi-Fi interface when possible
			final String netIface = getConnectedIface(EzmUtils.TYPE_WIFI_INTERFACE_ID);
			// byName receives whatever getConnectedIface returned, possibly null; if it throws,
			// the default socket factory stays in place.
			SocketFactory socketFactory = null;
			socketFactory = getSocket6Factory(netIface);
			if (socketFactory != null) {
				builder.socketFactory(socketFactory);
			}

			if (apiUrl.startsWith("https")) {
				EzmUtils.getUnsafeOkHttpClient(builder);
			}

			// JsonObject escapes the credential; for example a credential abc yields the body
			// {"key":"abc"}.
			JsonObject obj = new JsonObject();
			obj.addProperty("key", credential);
			String data = obj.toString();
			builder.connectTimeout(API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.readTimeout(API_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS);
			// HEADERS level keeps the JSON body, and so the key, out of the log; no header here
			// needs redacting.
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(SimpleRestApi::logResetRequest);
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
			builder.addInterceptor(loggingInterceptor);

			OkHttpClient client = new OkHttpClient(builder);

			// This create overload takes the media type first, but it builds the same UTF-8 JSON
			// body as the other methods.
			RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), data);
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url(apiUrl);
			reqBuilder.post(body);
			reqBuilder.header("Accept", "application/json");
			reqBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");

			Request request = reqBuilder.build();
			Call call = client.newCall(request);
			Callback callback = new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.d(TAG, "request failed: " + e.getMessage());
					call.cancel();
					synchronized (SimpleRestApi.this) {
						myError = e;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String resMsg = null;
					try {
						resMsg = response.body().string();
					} catch (Exception e) {
						myError = e;
					}
					if (resMsg == null)
						resMsg = "";

					httpMsg = response.message();
					resCode = response.code();
					detailed_message = resMsg;
					synchronized (SimpleRestApi.this) {
						resMessage = resMsg;
						if (!requestStopped)
							SimpleRestApi.this.notify();
					}
				}
			};

			if (requestStopped)
				return null;

			// block until the callback or abort() wakes this thread
			synchronized (this) {
				requestStarted = true;
				RealCall realCall = (RealCall)call;
				realCall.enqueue(callback);
				while (!requestStopped && resMessage == null && myError == null)
					wait();
			}

			// Same ending as every other method: null after an abort, the first error thrown,
			// otherwise a SimpleResult built in the finally block.
			if (requestStopped)
				if (myError != null || resMessage != null) {
					//Nothing
				}
				else {
					((RealCall)call).cancel();
				}
			else if (myError != null) {
				throw myError;
			}
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			if (!requestStopped) {
				requestStopped = true;
				if (myError != null)
					throw myError;
				result = new SimpleResult(resCode, httpMsg, detailed_message);
			}
		}
		return result;
	}
}
