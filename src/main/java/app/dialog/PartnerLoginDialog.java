/*
 * Shows a partner login page in a full-screen WebView dialog. The constructor wipes the WebView's
 * cache and history and every cookie. Then, unless the host's login is disabled, it enables
 * JavaScript, DOM storage and multiple windows, and loads the partner login URL with web and
 * chrome clients that report to the host callback. The cancel button dismisses the dialog, and
 * back first steps back through the page history.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.melberel.melberelCloud.Login.Activity_Login_View;
import com.melberel.melberelCloud.Login.PartnerOauthViewChromeClient;
import com.melberel.melberelCloud.Login.PartnerOauthViewWebViewClient;
import com.melberel.pelvato.R;

import my.util.EzmConfigs;

public class PartnerLoginDialog extends Dialog implements View.OnClickListener {
    public final WebView webView;
    public final ProgressBar progressBar;

    public PartnerLoginDialog(Context context, LoginHost loginHost) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_partner_login);

        Button cancel = findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.wv_content);
        webView.clearCache(true);
        webView.clearHistory();
        // CookieManager is process-wide, so this clears cookies for every WebView in the app, not
        // just this one. The flush writes the empty store to disk, so the page opens with no
        // session left from an earlier login.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        progressBar = findViewById(R.id.progress);

        // The host must be the login screen's PartnerLoginCallback; any other LoginHost makes this
        // cast throw ClassCastException.
        Activity_Login_View.PartnerLoginCallback callback = (Activity_Login_View.PartnerLoginCallback) loginHost;
        // When login is disabled, the WebView is left unconfigured and blank, and only the cancel
        // button does anything.
        if (!callback.owner.loginDisabled) {
            WebSettings settings = webView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // With multiple windows supported and automatic opening allowed, window.open calls
            // from the page go to the chrome client's onCreateWindow instead of loading in place.
            settings.setSupportMultipleWindows(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setWebViewClient(new PartnerOauthViewWebViewClient(callback, this));
            webView.setWebChromeClient(new PartnerOauthViewChromeClient(callback));
            webView.loadUrl(EzmConfigs.getPartnerLoginUrl());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the login pages first and closes the dialog only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This is a marker with no methods; the constructor casts it to the concrete callback it
     * needs.
     */
    public interface LoginHost {
    }

}
