/*
 * Runnable whose type code picks one of three deferred actions, each on a differently typed target
 * that uses the stored position: removing a report row, starting a port countdown, or requesting
 * another inventory page. Type 0 expects a ReportDetailActivity, 1 a PortDetailView, and any other
 * value an OrgInventoryView.
 */
package app.report;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.melberelCloud.report.ReportDetailActivity;

import java.util.ArrayList;

import my.util.EzmUtils;

import app.ui.OrgInventoryView;
import app.ui.PortDetailView;

public final class PositionRunner implements Runnable {
    public final int type;
    public final Object target;
    public final int position;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ReportDetailActivity reportDetailActivity = (ReportDetailActivity) this.target;
                int index = this.position;

                // A new list copy is edited and submitted, so the adapter gets a fresh instance to
                // compare with its old one; index must be in range or remove throws.
                ArrayList list = new ArrayList(reportDetailActivity.adapter.getCurrentList());
                list.remove(index);
                reportDetailActivity.adapter.submitList(list);
                // Removing the last row closes the activity.
                if (list.isEmpty()) {
                    reportDetailActivity.finish();
                }
                break;
            }
            // The countdown starts one below the stored position, e.g. position 10 starts it at 9.
            case 1: {
                ((PortDetailView) this.target).startCountdown(this.position - 1);
                break;
            }
            default: {
                OrgInventoryView orgInventoryView = (OrgInventoryView) this.target;
                int page = this.position;

                // Nothing is requested unless an inventory listener is attached.
                if (orgInventoryView.inventoryListener != null) {
                    // Only request more once every loaded item is laid out
                    boolean flag = orgInventoryView.adapter.getItemCount() > orgInventoryView.listView.getChildCount();
                    // flag is true while some adapter items still lack a child view; e.g. 20 items
                    // with 12 children skips the call, while 20 with 20 sends it.
                    if (!flag) {
                        OrgInventoryView.InventoryListener listener = orgInventoryView.inventoryListener;
                        EzmUtils.InventoryType inventoryType = orgInventoryView.inventoryType;
                        EzmUtils.NetworkFilterType networkFilterType = orgInventoryView.networkFilter;
                        EzmUtils.InventorySortType sortType = orgInventoryView.sortType;
                        boolean flag2 = orgInventoryView.sortReversed;
                        String query = orgInventoryView.adapter.filterText;
                        EzmUtils.LicenseFilterType licenseFilterType = orgInventoryView.licenseFilter;
                        // Every current type, network, license, sort and search setting is re-sent
                        // with the page index, so the fragment gets the full query on each
                        // request.
                        int index = page;
                        ((OrgInventoryFragment) listener).applyFilters(inventoryType, networkFilterType, sortType, flag2, query, licenseFilterType, index);
                    }
                }
                break;
            }
        }
    }

    /**
     * i selects the branch in run: 0 report row, 1 countdown, any other value inventory paging.
     */
    public PositionRunner(Object target, int position, int i) {
        this.type = i;
        this.target = target;
        this.position = position;
    }
}
