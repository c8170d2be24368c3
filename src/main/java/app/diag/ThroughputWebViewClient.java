/*
 * After a page finishes loading, this client pushes the throughput chart data into it by calling
 * the page's reqListener with the view model's THROUGHPUT series.
 */
package app.diag;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputWebViewClient extends WebViewClient {
   public final DiagActivityFragment fragment;

   public ThroughputWebViewClient(DiagActivityFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(url, "url");
      DiagActivityViewModel.CpuItem type = DiagActivityViewModel.CpuItem.THROUGHPUT;
      StringBuilder script = new StringBuilder();
      script.append("javascript:reqListener(");
      // The data is spliced in verbatim, so it must be a valid JavaScript literal. [9,7] yields
      // javascript:reqListener([9,7]).
      script.append(fragment.getActivityViewModel().getChartData(type));
      script.append(")");
      // Passing null as the callback drops the script's return value.
      view.evaluateJavascript(script.toString(), null);
   }
}
