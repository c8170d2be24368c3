/*
 * Watches the partner OAuth page shown in a PartnerLoginDialog for Activity_Login_View. When the
 * page redirects to the configured OAuth return address, the token fields are read from the
 * redirect. A matching state makes the view model log in with the access token, and any other
 * result shows an error; either way the dialog then closes. Other URLs load normally, and the
 * dialog's progress bar is hidden when a page finishes.
 */
package com.melberel.melberelCloud.Login;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import my.data.PartnerData;
import my.util.EzmConfigs;

import app.ui.LoginViewModel;

import app.dialog.PartnerLoginDialog;

public class PartnerOauthViewWebViewClient extends WebViewClient {
    public final Activity_Login_View.PartnerLoginHandler holder;
    public final PartnerLoginDialog dialog;

    public PartnerOauthViewWebViewClient(Activity_Login_View.PartnerLoginHandler h, PartnerLoginDialog diag) {
        super();
        holder = h;
        dialog = diag;
    }

    @Override
    public boolean shouldOverrideUrlLoading (WebView view, String url) {
        if (url.startsWith(EzmConfigs.getPartnerLoginOauthUrl())) {
            PartnerData partnerData;

            // requireNonNull throws before any parsing when no dialog was supplied.
            Objects.requireNonNull(dialog);
            // This skips the prefix plus one separator character and splits the rest on "&". A
            // tail of "#access_token=abc&state=s1" gives "access_token=abc" and "state=s1". Values
            // are kept as they appear, and a repeated key keeps its last value.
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
            partnerData = (access_token != null && receivedState != null && receivedState.equals(EzmConfigs.partnerLoginState))?
                    new PartnerData(access_token, token_type, expires_in, receivedState) : null;

            // get the login parameters, and use it to continue the login process
            if (partnerData != null) {
                // Only the access token is passed on, and token type and expiry are parsed but not
                // forwarded.
                holder.activity.viewModel.loginWithPartnerToken(partnerData.access_token, null, null);
            } else { // show user an error message
                holder.activity.viewModel.showError(LoginViewModel.ErrorType.MELBEREL_ERROR, "failed in Acme Partner login!", 0);
            }

            dialog.dismiss();
            // Returning true stops the WebView from loading the redirect URL itself.
            return true;
        }

        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        PartnerLoginDialog diag = this.dialog;
        // This runs for every finished page, so the bar is hidden once the first page has loaded.
        diag.progressBar.setVisibility(View.GONE);
    }
}
