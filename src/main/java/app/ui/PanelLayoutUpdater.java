package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * This class only changes views, so it must run on the main thread. As a Runnable it can be
 * posted.
 */
public final class PanelLayoutUpdater implements Runnable {
    public final DashboardPanel target;
    public final boolean visible;

    public PanelLayoutUpdater(DashboardPanel target, boolean visible) {
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        WebView view = target.webView;
        // INVISIBLE keeps the web view's space in the layout while it is hidden.
        view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        // The panel height and child views are left alone while the overlay shows. The web view's
        // visibility is still applied.
        if (target.overlayView.getVisibility() != View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams = target.panelLayout.getLayoutParams();
            layoutParams.height = (int) target.dpToPx(visible ? 130.0F : 250.0F, target.context);
            target.panelLayout.setLayoutParams(layoutParams);
            target.collapsedView.setVisibility(visible ? View.VISIBLE : View.GONE);
            target.expandedView.setVisibility(!visible ? View.VISIBLE : View.GONE);
            target.detailView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
}
