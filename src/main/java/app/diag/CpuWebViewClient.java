/*
 * After a page finishes loading, this client pushes the CPU chart data into it by calling the
 * page's reqListener with the view model's CPU series. The script is rebuilt from the view model
 * on every load.
 */
package app.diag;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CpuWebViewClient extends WebViewClient {
   public final DiagActivityFragment fragment;

   public CpuWebViewClient(DiagActivityFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(url, "url");
      DiagActivityViewModel.CpuItem type = DiagActivityViewModel.CpuItem.CPU;
      StringBuilder script = new StringBuilder();
      // Unlike the other chart clients, this script has no javascript: prefix. Data [1,2] becomes
      // reqListener([1,2]).
      script.append("reqListener(");
      script.append(fragment.getActivityViewModel().getChartData(type));
      script.append(")");
      // Passing null as the callback ignores the script's return value.
      view.evaluateJavascript(script.toString(), null);
   }
}
