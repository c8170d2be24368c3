/*
 * Loads an HTML page into a WebView with JavaScript enabled, then passes JSON text made from a T
 * value to the page's reqListener function and returns the script's result to a
 * JavascriptListener. If the page is still loading, loadData only stores the JSON and handler, and
 * onPageFinished makes the call once loading finishes. If the page has already loaded, loadData
 * calls the script at once and still stores the values, so a later page finish repeats the call
 * with the latest data.
 */
package my.util;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class WebviewFetcher<T>
{
    private final WebView webView;
    private boolean loaded = false;
    private String jsonData = null;
    private JavascriptListener resultCallback = null;
    
    public WebviewFetcher(final WebView browser, final String htmlFileName)
    {
        this.webView = browser;

        WebSettings webSettins = browser.getSettings();
        webSettins.setJavaScriptEnabled(true);
        webSettins.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettins.setCacheMode(WebSettings.LOAD_DEFAULT);

        browser.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                loaded = true;
                if (jsonData != null)
                {
                    // Uses whatever handler is current when the script result arrives, not the one
                    // in place when the call was made.
                    view.evaluateJavascript("javascript:reqListener(" + jsonData + ")", new ValueCallback<String>()
                    {
                        @Override
                        public void onReceiveValue(String result)
                        {
                            if (WebviewFetcher.this.resultCallback != null)
                                WebviewFetcher.this.resultCallback.onResult(result);
                        }
                    });
                }
            }
        });

        this.webView.loadUrl(htmlFileName);
    }
    
    private static void deliverResult(JavascriptListener handler, String result)
    {
        if (handler != null) handler.onResult(result);
    }

    /**
     * Returning null makes loadData refuse the value and return false without storing anything.
     */
    public abstract String parseData(T jsonData);

    public final boolean loadData(T data, JavascriptListener handler)
    {
        String jd = parseData(data);
        if (null == jd)
            return false;

        if (this.loaded)
        {
            // call js listener directly.
            this.webView.evaluateJavascript("javascript:reqListener(" + jd + ")",
                                            result -> deliverResult(handler, result));
        }

        this.jsonData = jd;
        this.resultCallback = handler;
        
        return true;
    }
    
    public interface JavascriptListener
    {
        public void onResult(String result);
    }
}
