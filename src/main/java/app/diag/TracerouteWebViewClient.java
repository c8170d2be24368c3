/*
 * After a page finishes loading, this client runs the page's init function with the traceroute
 * view model's chart JSON. It then marks the page ready through pageReadyState. Each load repeats
 * both steps.
 */
package app.diag;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;

import app.ui.dispatch.WebScriptHelper;
import kotlin.jvm.internal.Intrinsics;

public final class TracerouteWebViewClient extends WebViewClient {
   public final DiagTracerouteFragment fragment;

   public TracerouteWebViewClient(DiagTracerouteFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(url, "url");
      WebScriptHelper.evaluate("init(", fragment.getViewModel().buildChartJson(), ");", view, null);
      // The ready flag is set only after the init call has been issued, so observers never see
      // true before init is sent.
      this.fragment.getViewModel().pageReadyState.setValue(Boolean.TRUE);
   }
}
