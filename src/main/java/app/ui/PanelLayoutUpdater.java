/*
 * Toggles a dashboard panel between a compact state and a full one. When visible is true the chart
 * is hidden at 130dp with the indicator shown; when false the chart is shown at 250dp with the
 * right button and spinner. It changes views, so it must run on the main thread.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class PanelLayoutUpdater implements Runnable {
    public final DashboardPanel target;
    public final boolean visible;

    public PanelLayoutUpdater(DashboardPanel target, boolean visible) {
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        WebView view = target.apChart;
        // INVISIBLE keeps the chart's space. The chart's visibility changes even while the refresh
        // view is showing, but the height and the other controls change only when it is not.
        view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        if (target.apRefreshView.getVisibility() != View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams = target.apTotalLayout.getLayoutParams();
            layoutParams.height = (int) target.dpToPx(visible ? 130.0F : 250.0F, target.appContext);
            target.apTotalLayout.setLayoutParams(layoutParams);
            target.apIndicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            target.apRightButton.setVisibility(!visible ? View.VISIBLE : View.GONE);
            target.apSpinner.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
}
