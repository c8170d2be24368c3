package app.diag;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment;

/**
 * Pushes the throughput chart data into the page once it has loaded.
 */
public final class ThroughputWebViewClient extends WebViewClient {
   public final DiagActivityFragment fragment;

   public ThroughputWebViewClient(DiagActivityFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      ij.k_2.f(view, "view");
      ij.k_2.f(url, "url");
      DiagActivityFragment owner = this.fragment;
      ActivityCharts.Type type = ActivityCharts.Type.THROUGHPUT;
      StringBuilder script = new StringBuilder();
      script.append("javascript:reqListener(");
      // The data is spliced into the call as raw text, so it must form a valid JavaScript
      // argument.
      script.append(owner.getActivityViewModel().getChartData(type));
      script.append(")");
      view.evaluateJavascript(script.toString(), null);
   }
}
