package app.solvoto;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * After the page loads, calls its init function with the view model's parameters, then passes true
 * to pageReadyState, the flag that the page is ready for records.
 */
public final class TraceRouteWebViewClient extends WebViewClient {
    public final SwitchTraceRouteFragment fragment;

    public TraceRouteWebViewClient(SwitchTraceRouteFragment switchTraceRouteFragment) {
        this.fragment = switchTraceRouteFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // getInitParams is pasted into the script, so it must form valid JavaScript arguments. The
        // script result is ignored.
        webView.evaluateJavascript("init(" + fragment.getViewModel().buildChartJson() + ");", null);
        this.fragment.getViewModel().pageReadyState.setValue(Boolean.TRUE);
    }
}
