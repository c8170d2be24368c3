/*
 * Handles touches on the traceroute result table. A cell tap or long press selects that row and
 * shows its tooltip. A row-header tap only shows the tooltip.
 */
package app.diag;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;
import com.evrencoskun.tableview.TableView;

import app.databinding.ViewRefs;
import kotlin.jvm.internal.Intrinsics;
import com.evrencoskun.tableview.listener.SimpleTableViewListener;

public final class TracerouteTableListener extends SimpleTableViewListener {
    public final DiagTracerouteFragment fragment;

    public TracerouteTableListener(final DiagTracerouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCellClicked(RecyclerView.ViewHolder viewHolder, final int column, final int row) {
        // A missing binding throws UninitializedPropertyAccessException. The column is ignored;
        // only the row index matters.
        final ViewRefs binding = this.fragment.binding;
        if (binding != null) {
            ((TableView) binding.tableView).setSelectedRow(row);
            // The row is selected before the tooltip is shown for the same index.
            DiagTracerouteFragment.showTooltip2(this.fragment, row);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onCellLongPressed(RecyclerView.ViewHolder viewHolder, final int column, final int row) {
        final ViewRefs binding = this.fragment.binding;
        if (binding != null) {
            ((TableView) binding.tableView).setSelectedRow(row);
            // A long press behaves the same as a tap, selecting the row and then showing its
            // tooltip.
            DiagTracerouteFragment.showTooltip2(this.fragment, row);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onRowHeaderClicked(RecyclerView.ViewHolder viewHolder, final int row) {
        // There is no binding check and no setSelectedRow call here, so the table's current
        // selection is left as it is.
        DiagTracerouteFragment.showTooltip2(this.fragment, row);
    }
}
