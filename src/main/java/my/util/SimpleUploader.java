/*
 * Uploads a local file with one HTTP PUT and blocks the calling thread until the server answers,
 * the request fails, or another thread calls abort. upload enqueues the call asynchronously and
 * then waits on this object's monitor, and the callback or abort wakes it with notify. The fields
 * hold one upload's state. They are reset at the start of each upload and guarded by that same
 * monitor.
 */
package my.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;
import okhttp3.logging.HttpLoggingInterceptor;

public class SimpleUploader {

	private static final String TAG = "SimpleUploader";
	
	private static final boolean DEBUG = false;
	
	public static class SimpleUploadResult {
		
		public final int statusCode;
		public final String message;
		public final long totalBytes;
		
		public SimpleUploadResult(int code, String msg, long bytes) {
			this.statusCode = code;
			this.message = msg;
			this.totalBytes = bytes;
		}
		
	}
	
	private Exception myError = null;
	private String resMessage = null;
	private int resCode = 0;
	private String httpMsg = null;
	
	private boolean requestStopped = false;
	private boolean requestStarted = false;
	
	private long uploadedBytes = 0;
	
	private Thread task = null;
	
	public SimpleUploadResult upload(String uploadUrl, File uploadFile,
			int timeoutConn, int timeoutUpload) throws Exception {
		
		SimpleUploadResult result = null;
		
		// A new upload is refused with null while an earlier one is not yet marked stopped. The
		// finally block below marks each finished run as stopped, so the instance can be reused.
		synchronized (this) {
			if (task != null && ! requestStopped) {
				Log.e(TAG, "cannot duplicate task!");
				return null;
			}
			task = Thread.currentThread();
			
			myError = null;
			resMessage = null;
			resCode = 0;
			httpMsg = null;
			requestStarted = false;
			requestStopped = false;
			uploadedBytes = 0;
		}
		
		try {
			OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
			
			okBuilder.connectTimeout(timeoutConn, TimeUnit.MILLISECONDS);
			okBuilder.readTimeout(timeoutUpload, TimeUnit.MILLISECONDS);
			OkHttpClient okTask = new OkHttpClient(okBuilder);
			
			final Request.Builder bld = new Request.Builder();
			bld.url(uploadUrl);
			
			RequestBody reqBody = RequestBody.create(MediaType.get("application/octet-stream"),
					uploadFile);
			final long uploadbytes = reqBody.contentLength();
			bld.method("PUT", reqBody);
			bld.header("Content-Type", "application/octet-stream");
			final Call call = okTask.newCall(bld.build());
			final Callback cb = new Callback() {
				
				@Override
				public void onFailure(Call req, IOException e) {
					
					Log.d(TAG, "request failed: " + e.getMessage());
					
					req.cancel();
					
					synchronized (SimpleUploader.this) {
						myError = e;
						if (! requestStopped) {
							SimpleUploader.this.notify();
						}
					}
					
				}
				
				@Override
				public void onResponse(Call req, Response resp)
						throws IOException {
					
					String _res = null;
					try {
						// If reading the body throws, the body is treated as empty and
						// uploadedBytes stays 0.
						_res = resp.body().string();
						uploadedBytes = uploadbytes;
					} catch (Exception e) {
					}
					
					if (_res == null)
						_res = "";
					
					httpMsg = resp.message();
					resCode = resp.code();
					
					synchronized (SimpleUploader.this) {
						resMessage = _res;
						if (! requestStopped) {
							SimpleUploader.this.notify();
						}
					}
					
				}

			};
			
			if (requestStopped)
				return null;
			
			synchronized (this) {
				// Re-checked under the lock so that an abort arriving after the reset above makes
				// upload return null before anything is sent.
				if (requestStopped)
					return null;
				requestStarted = true;
				RealCall _imp = (RealCall) call;
				_imp.enqueue(cb);
				// wait releases the monitor, which lets the callback and abort enter their
				// synchronized blocks, record the outcome and notify.
				this.wait();
			}
			
			if (requestStopped) {
				// Neither a response nor an error was recorded, so the wake-up came from abort and
				// the in-flight call is cancelled.
				if (myError == null && resMessage == null) {
					// must be active abort
					((RealCall) call).cancel();
				}
				
				return null;
			}
			
			if (myError != null)
				throw myError;
		} catch (Exception e) {
			if (myError == null)
				myError = e;
		} finally {
			// After a response or an error, this is the first point that marks the run stopped.
			// The stored error is rethrown, or else the status code, reason phrase and byte count
			// are returned. After an abort the flag is already set and null is returned.
			if (! requestStopped) {
				requestStopped = true;
				
				if (myError != null)
					throw myError;
				
				result = new SimpleUploadResult(resCode, httpMsg, uploadedBytes);
			}
		}
		
		return result;
	}
	
	public void abort() {
		
		synchronized (this) {
			// abort has effect only while no response or error has arrived. notify is sent only
			// after enqueue, because before that upload checks requestStopped itself.
			if (resMessage == null && myError == null) {
				if (! requestStopped) {
					requestStopped = true;
					if (requestStarted) {
						SimpleUploader.this.notify();
					}
				}
			}
		}
		
	}

	public static class HttpLogger implements HttpLoggingInterceptor.Logger {

		private HttpLogger() { }

		@Override
		public void log(String message) {

			Log.d(TAG, message);
		}

	}
	
}
