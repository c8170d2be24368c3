/*
 * Carries a boolean into a deferred run, so a loading or result state can be posted and applied
 * later. The type fixed at construction picks the target that reads the flag.
 */
package app.dashboard;

import android.view.View;
import android.view.WindowManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ClientDetailView;
import app.ui.ClientListAdapter;
import app.wifi.WifiConnector;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;
import com.melberel.melberelCloud.report.ReportFragment;

/**
 * Applies a loading state to one of four targets: type 0 for LocalDashboardActivity, 1 for
 * ReportFragment, 2 for WifiConnector, anything else for ClientListAdapter.
 */
public final class ProgressVisibilityRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    /**
     * Takes the target, then the flag, then the type.
     */
    public ProgressVisibilityRunnable(Object obj, boolean z, int i) {
        this.type = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                LocalDashboardActivity localDashboardActivity = (LocalDashboardActivity) this.target;
                // While loading, the window ignores touches
                if (this.flag) {
                    localDashboardActivity.loadingLayout.setVisibility(View.VISIBLE);
                    // FLAG_NOT_TOUCHABLE must be cleared by a later run with flag false,
                    // or the window keeps ignoring touches.
                    localDashboardActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    return;
                }
                // INVISIBLE hides the overlay but keeps its space in the layout.
                localDashboardActivity.loadingLayout.setVisibility(View.INVISIBLE);
                localDashboardActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            case 1:
                ReportFragment reportFragment = (ReportFragment) this.target;
                boolean refreshing = this.flag;
                SwipeRefreshLayout swipeRefresh = reportFragment.swipeRefresh;
                // swipeRefresh may be null, and the update is then skipped.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(refreshing);
                }
                return;
            case 2:
                WifiConnector wifiConnector = (WifiConnector) this.target;
                boolean z = this.flag;
                WifiConnector wifiConnector2 = wifiConnector.self;
                // The posted result is true only if flag is true and the SSID check passes.
                // isConnectedToSsid() is not called when flag is false, and flag true while not
                // connected posts false.
                if (!z || !wifiConnector.isConnectedToSsid()) {
                    z = false;
                }
                wifiConnector.postResult(z);
                return;
            default:
                ClientListAdapter sessionTimelineAdapter = (ClientListAdapter) this.target;
                boolean loading = this.flag;
                ((ClientDetailView) sessionTimelineAdapter.detailView).setLoading(loading);
                return;
        }
    }
}
