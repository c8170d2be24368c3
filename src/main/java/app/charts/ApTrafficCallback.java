package app.charts;

import app.ui.DashboardPanel;
import my.util.WebviewFetcher;

/**
 * Told when the AP traffic chart page has taken its data; the chart's loading state ends then.
 * Kind 13 is the AP traffic chart of the dashboard panel.
 */
public final class ApTrafficCallback implements WebviewFetcher.JavascriptListener {
    public final Object target;
    public final int kind;

    public ApTrafficCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(String result) {
        ((DashboardPanel) target).setApLoading(false);
    }
}
