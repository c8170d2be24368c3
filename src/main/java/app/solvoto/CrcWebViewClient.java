/*
 * Once the page has loaded, runs the page's reqListener function with the view model's CRC error
 * chart data as its argument.
 */
package app.solvoto;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class CrcWebViewClient extends WebViewClient {
    public final SwitchPortsFragment fragment;

    public CrcWebViewClient(SwitchPortsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:reqListener(");
        // The data is inserted into the script text as is, so it must already be a valid
        // JavaScript argument.
        sb.append(this.fragment.getViewModel().getChartData(SwitchPortViewModel.ChartType.CrcError));
        sb.append(')');
        view.evaluateJavascript(sb.toString(), null);
    }
}
