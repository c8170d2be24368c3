package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.melberel.pelvato.R;

/**
 * View binding of a traffic chart card (layout_traffic_chart: throughput or latency) on the
 * gateway network performance screen: its title, the chart page and a progress bar over it.
 */
public final class TrafficChartBinding {
    @NonNull
    public final View root;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final WebView webView;

    public TrafficChartBinding(@NonNull View root, @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.title = title;
        this.webView = webView;
    }

    @NonNull
    public static TrafficChartBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.progress_bar, R.id.tv_title, R.id.web_view};
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        return new TrafficChartBinding(rootView, (ProgressBar) views[0], (TextView) views[1], (WebView) views[2]);
    }
}
