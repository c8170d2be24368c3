/*
 * Runs a subclass's getResult on a background thread that starts from the constructor, then posts
 * a TaskRunnable with the task and listener to the caller's handler; deliverGoTaskResult hands the
 * outcome to the listener through notifyListener. When the call fails with an ApiClientException
 * and a relogin listener is present, the status is recovered from the exception, global error
 * handling may show a dialog or log out, and for status 400 a relogin runs and getResult is
 * retried once. A static slot shared by all tasks lets only one relogin run at a time while other
 * failing tasks wait for its outcome. cancel marks the task so no result is delivered, and
 * setFinish is still called on the worker thread.
 */
package my.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.melberel.melberelCloud.EzmApplication;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.User2;

import pelvato.api.FalconApi;

import app.ui2.TaskRunnable;

import app.dialog.RegularDialog;

import config.EzmEndpoints;

import org.json.JSONObject;

import app.wifi.ActivityTask;

import java.util.concurrent.CountDownLatch;

/**
 * Subclasses supply getResult, which runs on the worker thread and may run twice when a relogin
 * succeeds, and setFinish, which runs on that thread after the work, even when canceled.
 */
public abstract class EzmAsyncTask<T> {
    /**
     * One-element array that is both the lock and the slot for the relogin in progress; null means
     * none is running.
     */
    private static final PelvaToTaskReloginListener[] reloginTask = new PelvaToTaskReloginListener[]{null};

    /**
     * canceled and finished are read and written under the task's own lock in cancel,
     * notifyListener and at the end of the worker.
     */
    private boolean canceled = false;
    private boolean finished = false;
    private boolean loginError = false;
    private Exception exception = null;
    private Thread thread;
    private T result = null;
    private final Handler callbackRef;

    public final boolean isCanceled() {
        return this.canceled;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * Each call builds a new listener whose taskDone and taskOk flags are volatile, so tasks
     * waiting on another thread see them.
     */
    private static PelvaToTaskReloginListener getDefaultReloginListener() {
        return new PelvaToTaskReloginListener() {
            public volatile boolean taskDone = false;
            public volatile boolean taskOk = false;

            @Override
            public boolean onRelogin() throws InterruptedException {
                EzmUtils.SigninType signinType = EzmUtils.getSigninType();
                if (signinType == null) {
                    return false;
                }

                Context context = EzmApplication.getCurrentContext();
                if (context == null) {
                    return false;
                }

                // only one relogin runs at a time; other tasks wait for its outcome
                PelvaToTaskReloginListener otherTaskListener = null;
                synchronized (EzmAsyncTask.reloginTask) {
                    otherTaskListener = EzmAsyncTask.reloginTask[0];
                    if (otherTaskListener == null) {
                        EzmAsyncTask.reloginTask[0] = this;
                    }
                }

                // A task that finds another relogin running polls every 300 ms until it is done
                // and then reports that relogin's outcome instead of logging in again.
                if (otherTaskListener != null) {
                    do {
                        Thread.sleep(300);
                    } while (!otherTaskListener.isReloginDone());
                    return otherTaskListener.isReloginOk();
                }

                try {
                    ApiClientFactory factory = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl());
                    // Endpoint choice: fake JSON while online clears the endpoint; a dev target
                    // picks staging, the mini cloud or the dev API; otherwise the cloud API URL
                    // set above is kept.
                    if (EzmUtils.isFakeJsonOn() && !EzmUtils.isFakeOffline()) {
                        factory.endpoint("");
                    } else if (EzmConfigs.isTargetDev()) {
                        String lep = (EzmConfigs.isTargetStaging()?"https://api.staging.example":
                                     (EzmConfigs.isTargetMiniCloud()?EzmEndpoints.miniCloudUrl:
                                     "https://api.dev.example"));
                        factory.endpoint(lep);
                    }
                    FalconApi client = factory.build(FalconApi.class);

                    com.google.gson.JsonElement loginResult = null;
                    switch (signinType) {
                        case Account:
                            Pair<String, String> pair = EzmUtils.getAccountInfo(context);
                            // An empty account name leaves loginResult null, so the relogin
                            // reports failure.
                            if (pair.first.isEmpty()) break;
                            loginResult = client.login(EzmConfigs.LoginTarget.removeSuffix(pair.first, EzmConfigs.getLoginTarget()), pair.second, null);
                            break;
                        case Google:
                            loginResult = client.loginWithGoogle(EzmUtils.getGoogleSinginToken(context), null);
                            break;
                        case Melberel:
                            loginResult = client.loginWithCloudAccount(EzmUtils.getMelberelSinginToken(context), null);
                            break;
                        case Facebook:
                            loginResult = client.loginWithFacebook(EzmUtils.getFacebookSinginToken(context), null);
                            break;
                    }
                    if (loginResult != null) {
                        User2 user = EzmGsonUtils.parseJsonResult(User2.class, loginResult);
                        // Success needs code 200 and a client built for that user; that client is
                        // then installed for later calls.
                        if (user != null && user.code == 200) {
                            FalconApi ezmClient = EzmUtils.getEzmClient(context, user, EzmConfigs.getLoginTarget());
                            if (ezmClient != null) {
                                EzmUtils.setEzmClient(ezmClient);
                                taskOk = true;
                            }
                        }
                    }
                } finally {
                    // Marked done and the slot cleared in finally, so waiting tasks stop polling
                    // and a later failure can start a new relogin even if this one threw.
                    taskDone = true;

                    synchronized (EzmAsyncTask.reloginTask) {
                        EzmAsyncTask.reloginTask[0] = null;
                    }
                }

                return taskOk;
            }

            @Override
            public boolean isReloginDone() {
                return taskDone;
            }

            @Override
            public boolean isReloginNeeded(int status, String errorCode, String detailedMsg) {
                // Only HTTP 400 triggers a relogin; 401 and 503 are handled by procGlobalError,
                // which logs out.
                return (status==400);
            }

            @Override
            public boolean isReloginOk() {
                return taskOk;
            }
        };
    }

    public static void deliverGoTaskResult(EzmAsyncTask asyncTask, PelvaToTaskResultListener listener) {
        asyncTask.notifyListener(listener);
    }

    public static void showOfflineDialog(Activity activity) {
        String title = activity.getString(R.string.Failed);
        String message = activity.getString(R.string.OfflineMessage);
        new RegularDialog(activity, title, message, activity.getString(R.string.OK)).dialog.show();
    }

    public abstract T getResult() throws Exception;

    public abstract void setFinish();

    public final EzmAsyncTask getThis() {
        return this;
    }

    private void goTask(final PelvaToTaskResultListener<T> listener, final PelvaToTaskReloginListener reloginListener, final boolean checkGlobalError) {
        // Subclasses set their fields after this constructor returns; built on the handler's own
        // thread, the work waits until the current message is done, so getResult sees them set.
        final Handler owner = callbackRef;
        // The latch count is 1 only when the task is constructed on the handler's own looper
        // thread; with a null handler or another thread it is 0 and await returns at once.
        final CountDownLatch constructed = new CountDownLatch(owner != null && owner.getLooper().isCurrentThread() ? 1 : 0);
        thread = new Thread(() -> {
            try {
                constructed.await();
            } catch (InterruptedException e) {
                // An interrupt from cancel ends the wait early; the flag is restored and the
                // canceled check below skips the work.
                Thread.currentThread().interrupt();
            }
            if (!canceled) {
                try {
                    result = getResult();

                    // Successful results that carry a status still go through global error
                    // handling.
                    if (checkGlobalError) {
                        if (result instanceof StatusCode) {
                            StatusCode error = (StatusCode) result;
                            procGlobalError(error.code, error.message, error.detailed_message);
                        } else if (result instanceof EzmResult) {
                            EzmResult error = (EzmResult) result;
                            procGlobalError(error.status, error.message, error.detailMessage);
                        }
                    }
                } catch (Exception e) {
                    exception = e;

                    if (reloginListener != null && !canceled && e instanceof ApiClientException) {
                        ApiClientException error = (ApiClientException)e;
                        int status = error.getStatusCode();
                        String errorCode = error.getErrorCode();
                        String detailedMsg = error.getErrorMessage();
                        // Status 0 means the exception carried no HTTP status, so it is taken from
                        // an AmazonServiceException cause or parsed from the message text.
                        if (status == 0) {
                            if (e.getCause() instanceof AmazonServiceException) {
                                AmazonServiceException ase = (AmazonServiceException)e.getCause();
                                status = ase.getStatusCode();
                                errorCode = ase.getErrorCode();
                                detailedMsg = ase.getErrorMessage();
                            } else if (detailedMsg != null && detailedMsg.contains("Service:") && detailedMsg.contains("Status Code:") && detailedMsg.contains("Error Code:") && detailedMsg.contains("Request ID:")) {
                                // parse status/errorCode from detailedMsg
                                int p1;
                                int p2;

                                // For "...; Status Code: 400; Error Code: BadToken; ..." the
                                // offset 13 skips "Status Code: " and p2 stops at the next ';',
                                // giving "400"; the offset 12 below gives "BadToken" the same way.
                                // A parse failure leaves status at 0.
                                p1 = detailedMsg.indexOf("Status Code:")+13;
                                p2 = p1; do { p2 += 1; } while (p2 < detailedMsg.length() && detailedMsg.charAt(p2) != ';');
                                try { status = Integer.parseInt(detailedMsg.substring(p1, p2)); } catch (Exception ex) { ex.printStackTrace(); }

                                p1 = detailedMsg.indexOf("Error Code:")+12;
                                p2 = p1; do { p2 += 1; } while (p2 < detailedMsg.length() && detailedMsg.charAt(p2) != ';');
                                try { errorCode = detailedMsg.substring(p1, p2); } catch (Exception ex) { ex.printStackTrace(); }
                            }
                        }

                        if (checkGlobalError) {
                            procGlobalError(status, errorCode, detailedMsg);
                        }

                        // A successful relogin clears the error and retries getResult once; a
                        // failed one leaves loginError set with the original exception, and
                        // notifyListener then logs out instead of calling the listener.
                        if (reloginListener.isReloginNeeded(status, errorCode, detailedMsg)) {
                            loginError = true;
                            try {
                                if (reloginListener.onRelogin()) {
                                    loginError = false;
                                    exception = null;
                                    try {
                                        result = getResult();
                                    } catch (Exception ex) {
                                        exception = ex;
                                    }
                                }
                            } catch (Exception ex) {
                                exception = ex;
                            }
                        }
                    }
                }
            }

            // finished is set under the same lock cancel checks, so cancel does not interrupt a
            // thread that has completed its work.
            synchronized (this) {
                if (!canceled) {
                    finished = true;
                }
            }

            setFinish();

            if (!canceled) {
                // The handler is held strongly: often only this task refers to it, and a collected
                // handler would drop the result.
                Handler handler = callbackRef;
                if (handler != null)
                    handler.post(new TaskRunnable(this, listener, 21));
            }
        });
        if (constructed.getCount() > 0)
            owner.postAtFrontOfQueue(constructed::countDown);
        thread.start();
    }

    /**
     * 202 and 406 show the offline notice only with their exact detail text, compared ignoring
     * case; 401 and 503 log out; any other status, a null status or no top activity does nothing.
     */
    private void procGlobalError(Integer status, String errorCode, String detailMsg) {
        if (status == null)
        {
            return;
        }

        Activity topActivity = EzmApplication.getTopActivity();
        if (topActivity == null)
        {
            return;
        }

        boolean show = false;

        switch (status) {
            case 202:
                show = ((detailMsg != null) && detailMsg.equalsIgnoreCase("Device Is Not Connected"));
                break;

            case 406:
                show = ((detailMsg != null) && detailMsg.equalsIgnoreCase("Device Is Offline"));
                break;

            case 401:
                EzmApplication.logout2(true);
                break;

            case 503:
                EzmApplication.logout2(true);
                break;
        }

        if (show) {
            topActivity.runOnUiThread(new ActivityTask(topActivity,1));
        }
    }

    /**
     * Calling cancel again does nothing. The worker is interrupted only while its work is
     * unfinished and no exception has been recorded, and once canceled no result reaches the
     * listener.
     */
    public void cancel() {
        synchronized (this) {
            if (canceled) {
                return;
            }

            canceled = true;

            if (!finished && exception == null)
            {
                thread.interrupt();
            }
        }
    }

    /**
     * Order: canceled means nothing is reported; a relogin failure logs out without a callback;
     * any other exception becomes onFailure; a non-null result goes to onSuccess; a null result
     * fails with status 999.
     */
    private void notifyListener(PelvaToTaskResultListener listener) {
        synchronized (this) {
            if (canceled) {
                return;
            }
        }

        if (exception != null) {
            if (loginError) {
                EzmUtils.unsetLoginOk();
                EzmApplication.logout2(true);
                return;
            }

            AmazonServiceException.ErrorType type = AmazonServiceException.ErrorType.Unknown;
            int status = 999;
            String errorCode = null;
            String detailedMessage = null;

            if (exception instanceof ApiClientException) {
                ApiClientException error = (ApiClientException)exception;
                type = error.getErrorType();
                errorCode = error.getErrorCode();
                String errorMessage = error.getErrorMessage();
                status = error.getStatusCode();
                // Only the first line of the message is parsed as JSON, except for 503, where the
                // whole message is parsed.
                String firstLine = (errorMessage == null ? null : errorMessage.split("\\r?\\n")[0].trim());
                try
                {
                    JSONObject jsonObject;
                    if (status == 503) {
                        jsonObject = new JSONObject(errorMessage);
                    } else {
                        jsonObject = new JSONObject(firstLine);
                    }
                    // Each JSON field overrides only when present; for a first line
                    // {"code":404,"message":"NotFound"} status becomes 404, errorCode becomes
                    // "NotFound", and the missing detailed_message throws into the catch below, so
                    // detailedMessage stays null.
                    try { status = jsonObject.getInt("code"); } catch (Exception ex) { }
                    try { String temp = jsonObject.getString("message"); if (temp != null && !temp.isEmpty()) errorCode = temp; } catch (Exception ex) { }
                    detailedMessage = jsonObject.getString("detailed_message");
                }
                catch (Exception ex)
                {
                    // body is not JSON; keep the values taken from the exception
                }
                if (errorCode == null) {
                    errorCode = firstLine;
                }
            }

            // Without any code, the localized unknown-error text is used, or a fixed English text
            // when there is no context, and the exception's own message fills in a missing detail.
            if (errorCode == null) {
                Context context = EzmApplication.getCurrentContext();
                errorCode = (context == null ? "unknown error" : context.getString(R.string.unknown_error));
                if (detailedMessage == null)
                    detailedMessage = exception.getMessage();
            }

            listener.onFailure(new EzmTaskError(type, status, errorCode, detailedMessage, exception, loginError));
        } else if (result != null) {
            listener.onSuccess(result);
        } else {
            listener.onFailure(new EzmTaskError(AmazonServiceException.ErrorType.Unknown, 999, "fail to get result!", null, null, loginError));
        }
    }

    /**
     * Relogin is enabled only when the user is currently logged in; global errors are always
     * checked.
     */
    public EzmAsyncTask(Handler handler, PelvaToTaskResultListener<T> listener)
    {
        callbackRef = handler;
        boolean ok = EzmUtils.isLoginOk();
        goTask(listener, (ok ? getDefaultReloginListener() : null), true);
    }

    /**
     * Relogin is enabled when requested and the user is logged in; global errors are always
     * checked.
     */
    public EzmAsyncTask(Handler handler, PelvaToTaskResultListener<T> listener, boolean defaultReloginListener)
    {
        callbackRef = handler;
        boolean ok = EzmUtils.isLoginOk();
        goTask(listener, (defaultReloginListener && ok ? getDefaultReloginListener() : null), true);
    }

    /**
     * Runs with no relogin, and global error handling runs only when checkGlobalError is set.
     */
    public EzmAsyncTask(Handler handler, boolean checkGlobalError, PelvaToTaskResultListener<T> listener)
    {
        callbackRef = handler;
        goTask(listener, null, checkGlobalError);
    }

    /**
     * Failure details passed to onFailure; status is 999 when no HTTP status was found, and
     * had_relogin carries the task's loginError flag.
     */
    public static final class EzmTaskError {
        public final AmazonServiceException.ErrorType type;
        public final int status;
        public final String code;
        public final String detailed_message;
        public final Exception exception;
        public final boolean had_relogin;

        public EzmTaskError(AmazonServiceException.ErrorType type, int status, String code, String detailedMsg, Exception ex, boolean had_relogin) {
            this.type = type;
            this.status = status;
            this.code = code;
            this.exception = ex;
            this.detailed_message = detailedMsg;
            this.had_relogin = had_relogin;
        }
    }

    public interface PelvaToTaskResultListener<V> {
        void onSuccess(V result);

        void onFailure(EzmTaskError error);
    }

    /**
     * isReloginDone and isReloginOk are polled from other threads by tasks waiting on a running
     * relogin, so implementations must publish them safely.
     */
    public interface PelvaToTaskReloginListener {
        boolean isReloginDone();

        boolean isReloginNeeded(int status, String errorCode, String detailedMsg);

        boolean onRelogin() throws InterruptedException;

        boolean isReloginOk();
    }
}
