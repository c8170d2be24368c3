/*
 * Chrome client for the partner OAuth WebView owned by Activity_Login_View's PartnerLoginHandler.
 * JavaScript dialogs keep the platform's default handling. A window.open request opens the focused
 * link in an external viewer through the handler's activity instead of creating a new WebView
 * window.
 */
package com.melberel.melberelCloud.Login;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class PartnerOauthViewChromeClient extends WebChromeClient {
    public final Activity_Login_View.PartnerLoginHandler holder;

    public PartnerOauthViewChromeClient(Activity_Login_View.PartnerLoginHandler h) {
        super();
        holder = h;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Called when the window.open() is invoked by this WebView.
        if (null != resultMsg) {
            // open the url in a new activity instead
            Message destMsg = view.getHandler().obtainMessage();
            // The message's data bundle receives the focused link under "url", and it is missing
            // when no link has focus.
            view.requestFocusNodeHref(destMsg);
            String url = destMsg.getData().getString("url");
            // With no URL, nothing is launched, and the method still reports that no window was
            // created.
            if (url != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                holder.activity.startActivity(intent);
            }
        }
        // Returning false means resultMsg is never sent, so WebView opens no window itself.
        return false;
    }
}
