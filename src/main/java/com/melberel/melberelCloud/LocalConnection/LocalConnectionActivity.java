/*
 * Logs in to a local device whose addresses arrive as intent extras. It tries IPv6 first, falls
 * back to IPv4 if that fails, and opens LocalDashboardActivity with the working URL and the
 * returned token. onLoginClick gathers the credentials and calls loginToDevice, which builds a
 * result listener and an EzmAsyncTask, registers the task in runningTasks and switches the screen
 * to its loading state. The task's setFinish clears loading and unregisters it. runningTasks is
 * locked on itself and holds at most one login, and onStop cancels outstanding work only when the
 * activity is finishing.
 */
package com.melberel.melberelCloud.LocalConnection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.pelvato.R;
import com.google.gson.Gson;

import app.base.FragmentHostActivity;

import java.util.ArrayList;
import java.util.List;

import my.data.Account;
import my.data.LoginInfo;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import my.util.SimpleRestApi;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalConnectionActivity extends FragmentHostActivity {
    /**
     * Static, so it is shared by every instance, and onStop clears all of its pending callbacks.
     */
    public static final Handler mainHandler = new Handler();
    /**
     * A non-empty list means a login is in progress, and every access synchronizes on the list
     * itself.
     */
    public final List<EzmAsyncTask> runningTasks = new ArrayList<>();
    /**
     * Replaced on each attempt in getResult, so onStop can abort only the most recent client.
     */
    public SimpleRestApi restApi = null;

    public RelativeLayout rootLayout;
    public Button loginButton;
    public ProgressBar loginProgress;
    public EditText accountInput, passwordInput;
    public TextView errorMessageView;

    /**
     * Hides the keyboard, clears any previous error, and starts an IPv6-first login with the
     * extras and the typed credentials, any of which may be absent.
     */
    public void onLoginClick(View view) {
        EzmUtils.hideKeyboard(this, view);
        showError(0, "");
        String mac = getIntent().getStringExtra("PARAMS_MAC");
        String ipv6 = getIntent().getStringExtra("PARAMS_IPV6");
        String ipv4 = getIntent().getStringExtra("PARAMS_IPV4");
        Account account = new Account(accountInput.getText().toString(), passwordInput.getText().toString());
        loginToDevice(ipv6, ipv4, account, true);
    }

    public final void loginToDevice(final String ipv6, final String ipv4, final Account account, final boolean tryIpv6) {
        // We only support one login task at a time.
        synchronized (runningTasks) {
            // Returns silently while a task is registered, so repeated taps start nothing new.
            if (runningTasks.isEmpty() == false) {
                return;
            }
        }

        final EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                SimpleRestApi.SimpleResult simpleResult = (SimpleRestApi.SimpleResult) result;
                // On 200 the "data" object of the body is mapped to LoginInfo. If parsing fails,
                // the dashboard still starts but the token extra is null.
                if (simpleResult.statusCode == 200) {
                    LoginInfo loginInfo = null;
                    try {
                        JSONObject dataObject = new JSONObject(simpleResult.detailed_message).getJSONObject("data");
                        loginInfo = new Gson().fromJson(dataObject.toString(), LoginInfo.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Built the same way as the request URL, so the dashboard uses the address
                    // that just succeeded.
                    String url = "https://" + (tryIpv6 ? ("[" + ipv6 + "]") : ipv4) + ":4430";
                    Intent intent = new Intent(LocalConnectionActivity.this, LocalDashboardActivity.class);
                    intent.putExtra("PARAMS_URL", url);
                    intent.putExtra("PARAMS_TOKEN", loginInfo != null ? loginInfo.token : null);
                    startActivity(intent);
                } else {
                    String errorMessage = null;
                    if (simpleResult.statusCode == 401) {
                        // The error message is returned as a JSON object in the error_message field.
                        try {
                            errorMessage = new JSONObject(simpleResult.detailed_message).getString("error_message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorMessage = simpleResult.detailed_message;
                        }
                    } else {
                        // Any other status without a body shows a fallback, e.g. 500 with a null
                        // body displays "(unknown error 500)".
                        errorMessage = (simpleResult.detailed_message != null) ? simpleResult.detailed_message : ("(unknown error " + simpleResult.statusCode + ")");
                    }
                    showError(simpleResult.statusCode, errorMessage);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                String errorMessage = null;
                // For API client errors the error code is shown rather than the exception message.
                if ((error.exception instanceof ApiClientException) == true) {
                    errorMessage = ((ApiClientException) error.exception).getErrorCode();
                } else if (error.exception == null) {
                    errorMessage = "(unknown error)";
                } else {
                    errorMessage = error.exception.getMessage();
                }

                // An IPv6 failure triggers exactly one IPv4 attempt and its message is discarded,
                // so only an IPv4 failure reaches the user.
                if (tryIpv6) {
                    loginToDevice(ipv6, ipv4, account, false);
                } else {
                    // A null message becomes empty, because showError calls isEmpty on it and
                    // hides the view for an empty string.
                    showError(error.status, (errorMessage == null) ? "" : errorMessage);
                }
            }
        };

        EzmAsyncTask task = new EzmAsyncTask(mainHandler, false, resultListener) {
            @Override
            public Object getResult() throws Exception {
                restApi = new SimpleRestApi(getBaseContext());

                String url = "https://" + (tryIpv6 ? ("[" + ipv6 + "]") : ipv4) + ":4430";
                return restApi.localLoginDevice(url, account);
            }

            @Override
            public void setFinish() {
                // Posted through mainHandler so the view changes run on that handler's looper
                // thread.
                mainHandler.post(() -> {
                    setLoading(false);
                });

                synchronized (runningTasks) {
                    // Unregistering frees the single slot that loginToDevice checks before
                    // starting another attempt.
                    runningTasks.remove(getThis());
                }
            }
        };

        setLoading(true);
        synchronized (runningTasks) {
            runningTasks.add(task);
        }
    }

    /**
     * Swaps the button for the spinner, dims the root to half opacity and disables it while
     * loading.
     */
    public void setLoading(final boolean loading) {
        loginProgress.setVisibility((loading) ? View.VISIBLE : View.GONE);
        loginButton.setVisibility((loading) ? View.GONE : View.VISIBLE);
        rootLayout.setAlpha((loading) ? 0.5f : 1.0f);
        rootLayout.setEnabled(!loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_local_connection);

        rootLayout = findViewById(R.id.layout_all);

        loginButton = findViewById(R.id.btn);
        loginProgress = findViewById(R.id.pb_logining);

        accountInput = findViewById(R.id.edittext_account);
        passwordInput = findViewById(R.id.edittext_password);
        errorMessageView = findViewById(R.id.textview_error_message);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a finishing activity cancels its work; a stop caused by backgrounding leaves the
        // task registered.
        if (isFinishing() == true) {
            synchronized (runningTasks) {
                for (EzmAsyncTask task : runningTasks) {
                    if (task.isFinished() == false && task.isCanceled() == false) {
                        task.cancel();
                    }
                }
            }
            if (this.restApi != null) {
                this.restApi.abort();
            }
            // A null token removes every pending callback and message, including queued setLoading
            // posts.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * errorMessage must be non-null. An empty string hides the view, which is how onLoginClick
     * clears a stale error.
     */
    public final void showError(int errorCode, String errorMessage) {
        if (errorMessage.isEmpty()) {
            errorMessageView.setVisibility(View.GONE);
        } else {
            // Known raw messages are replaced with localized text: 403 "Signature expired" becomes
            // the access-denied string, and status 0 resolve or connect failures become the
            // network string. Anything else is shown unchanged.
            if (errorCode == 403 && errorMessage.startsWith("Signature expired") == true) {
                errorMessage = getString(R.string.LoginAccessDeniedMessage);
            } else if (errorCode == 0
                    && (errorMessage.startsWith("Unable to resolve host") == true || errorMessage.startsWith("failed to connect to") == true)) {
                errorMessage = getString(R.string.LoginNetworkErrorMessage);
            }
            errorMessageView.setVisibility(View.VISIBLE);
            errorMessageView.setText(errorMessage);
        }
    }
}
