/*
 * Forwards taps on the traceroute table to the fragment. A cell tap or long press selects the
 * whole row and shows the tooltip for that row. A row-header tap shows the tooltip without
 * changing the selection, and the column is ignored throughout.
 */
package app.solvoto;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import com.evrencoskun.tableview.TableView;

import app.databinding.ViewRefs;
import com.evrencoskun.tableview.listener.SimpleTableViewListener;
import kotlin.jvm.internal.Intrinsics;

public final class TraceRouteRowCallback extends SimpleTableViewListener {
    public final SwitchTraceRouteFragment fragment;

    public TraceRouteRowCallback(SwitchTraceRouteFragment switchTraceRouteFragment) {
        this.fragment = switchTraceRouteFragment;
    }

    @Override
    public void onCellClicked(RecyclerView.ViewHolder holder, int column, int row) {
        ViewRefs viewRefs = this.fragment.binding;
        if (viewRefs != null) {
            ((TableView) viewRefs.tableView).setSelectedRow(row);
            SwitchTraceRouteFragment.showTooltip3(this.fragment, row);
            return;
        }
        // Throws if a cell event arrives while the binding is not set.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onCellLongPressed(RecyclerView.ViewHolder holder, int column, int row) {
        ViewRefs viewRefs = this.fragment.binding;
        if (viewRefs != null) {
            ((TableView) viewRefs.tableView).setSelectedRow(row);
            SwitchTraceRouteFragment.showTooltip3(this.fragment, row);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onRowHeaderClicked(RecyclerView.ViewHolder holder, int row) {
        // No binding is read here, so this path does not throw when the binding is unset, and the
        // table selection is left as it was.
        SwitchTraceRouteFragment.showTooltip3(this.fragment, row);
    }
}
