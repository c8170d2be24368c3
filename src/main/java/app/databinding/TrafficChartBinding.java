package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * View binding of a traffic chart card (throughput or latency) on the gateway network performance
 * screen; the code reads only its progress bar.
 */
public final class TrafficChartBinding {
    @NonNull
    public final View root;
    @NonNull
    public final ProgressBar progressBar;

    public TrafficChartBinding(@NonNull View root, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }
}
