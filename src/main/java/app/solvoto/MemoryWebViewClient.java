/*
 * Once the WebView page finishes loading, passes the view model's memory chart data to the page's
 * reqListener function.
 */
package app.solvoto;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryWebViewClient extends WebViewClient {
    public final SwitchActCpuFragment fragment;

    public MemoryWebViewClient(SwitchActCpuFragment switchActCpuFragment) {
        this.fragment = switchActCpuFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // The chart data goes into the script unquoted, so it must already be a valid JavaScript
        // expression.
        webView.evaluateJavascript("javascript:reqListener(" + fragment.getViewModel().getChartData(SwitchActCpuViewModel.PortMetric.MEMORY) + ')', null);
    }
}
