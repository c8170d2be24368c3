/*
 * Watches the partner OAuth page in Activity_Login's PartnerLoginDialog. When the page redirects
 * to the configured OAuth return address, the token, type, expiry and state are read into
 * LoginParams. Valid params continue login through a TaskRunnable on the UI thread, and anything
 * else shows an error; either way the dialog closes. Other URLs load normally, and the progress
 * bar is hidden when a page finishes.
 */
package com.melberel.melberelCloud.Login;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import my.util.EzmConfigs;

import app.ui2.TaskRunnable;

public class PartnerOauthWebViewClient extends WebViewClient {
    public final Activity_Login.PartnerLoginLauncher loginHolder;
    public final Activity_Login.PartnerLoginDialog dialog;

    public PartnerOauthWebViewClient(Activity_Login.PartnerLoginLauncher h, Activity_Login.PartnerLoginDialog diag) {
        super();
        loginHolder = h;
        dialog = diag;
    }

    @Override
    public boolean shouldOverrideUrlLoading (WebView view, String url) {
        if (url.startsWith(EzmConfigs.getPartnerLoginOauthUrl())) {
            Activity_Login.LoginParams params;

            // requireNonNull throws before any parsing when no dialog was supplied.
            Objects.requireNonNull(dialog);
            // This drops the prefix and the one character after it, then splits on "&" into
            // key=value pairs. "#access_token=abc&state=s1" gives two pairs. Values stay as
            // written, and a repeated key keeps its last value.
            String args[] = url.substring(EzmConfigs.getPartnerLoginOauthUrl().length() + 1).split("&");
            String access_token = null, token_type = null, expires_in = null, receivedState = null;
            for (String e : args) {
                if (e.startsWith("access_token="))
                    access_token = e.substring("access_token=".length());
                else if (e.startsWith("token_type="))
                    token_type = e.substring("token_type=".length());
                else if (e.startsWith("expires_in="))
                    expires_in = e.substring("expires_in=".length());
                else if (e.startsWith("state="))
                    receivedState = e.substring("state=".length());
            }

            // A redirect without the state of the page this app loaded is not its own sign-in.
            params = (access_token != null && receivedState != null && receivedState.equals(EzmConfigs.partnerLoginState))?
                new Activity_Login.LoginParams(access_token, token_type, expires_in, receivedState) : null;

            // get the login parameters, and use it to continue the login process
            Activity_Login login = loginHolder.activity;
            if (params != null) {
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise. All four parsed fields travel with it.
                login.runOnUiThread(new TaskRunnable(this, params, 6));
            } else { // show user an error message
                login.showLoginError(Activity_Login.LoginError.MELBEREL_ERROR, "failed in Acme Partner login!", 0);
            }

            dialog.dismiss();
            // Returning true keeps the WebView from loading the redirect target.
            return true;
        }

        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dialog.progressBar.setVisibility(View.GONE);
    }
}
