/*
 * After a page finishes loading, this client pushes the channel chart data into it. It asks the
 * fragment's activity view model for the CHANNEL series and passes it to the page's reqListener
 * function. Every load of the page repeats the injection.
 */
package app.diag;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelWebViewClient extends WebViewClient {
   public final DiagActivityFragment fragment;

   public ChannelWebViewClient(DiagActivityFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(url, "url");
      DiagActivityViewModel.CpuItem type = DiagActivityViewModel.CpuItem.CHANNEL;
      StringBuilder script = new StringBuilder();
      script.append("javascript:reqListener(");
      // The data string is pasted in as is, so it must already be a valid JavaScript expression.
      // For example, data [3,5] yields javascript:reqListener([3,5]).
      script.append(fragment.getActivityViewModel().getChartData(type));
      script.append(")");
      // With a null callback, whatever the script returns is discarded.
      view.evaluateJavascript(script.toString(), null);
   }
}
