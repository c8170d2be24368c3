/*
 * When the page has loaded, calls its reqListener function with the ports view model's packet
 * chart data.
 */
package app.solvoto;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class PacketWebViewClient extends WebViewClient {
    public final SwitchPortsFragment fragment;

    public PacketWebViewClient(SwitchPortsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // Only the Packet chart type is sent; the data string is inserted into the call unescaped.
        view.evaluateJavascript("reqListener(" + fragment.getViewModel().getChartData(SwitchPortViewModel.ChartType.Packet) + ")", null);
    }
}
