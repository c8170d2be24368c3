package app.ui.dispatch;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Runs a page function on a chart WebView: the script is prefix + argument + suffix, for example
 * "update(" + json + ");".
 */
public final class WebScriptHelper {
    private WebScriptHelper() {
    }

    public static void evaluate(String prefix, String argument, String suffix, WebView webView, ValueCallback<String> callback) {
        webView.evaluateJavascript(prefix + argument + suffix, callback);
    }
}
