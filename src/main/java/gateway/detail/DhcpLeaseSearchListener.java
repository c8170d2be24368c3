/*
 * Sends each search-box text change and each submit to the activity view model's searchQuery, so
 * filtering follows every keystroke.
 */
package gateway.detail;

import androidx.appcompat.widget.SearchView;

import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailDhcpLeaseActivity;

public final class DhcpLeaseSearchListener implements SearchView.OnQueryTextListener {

    public final GatewayDetailDhcpLeaseActivity activity;

    public DhcpLeaseSearchListener(GatewayDetailDhcpLeaseActivity gatewayDetailDhcpLeaseActivity) {
        this.activity = gatewayDetailDhcpLeaseActivity;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // setValue must run on the main thread, which is where SearchView delivers these
        // callbacks.
        activity.getViewModel().searchQuery.setValue(str);
        // Returning false lets the SearchView carry out its own default handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        activity.getViewModel().searchQuery.setValue(str);
        return false;
    }
}
