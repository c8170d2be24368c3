package app.solvoto;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment;
import com.evrencoskun.tableview.TableView;

import app.databinding.ViewRefs;
import gd.f0_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row callbacks for the trace-route table. Only the row index is used; the column is ignored.
 */
public final class TraceRouteRowCallback extends f0_2 {
    public final SwitchTraceRouteFragment fragment;

    public TraceRouteRowCallback(SwitchTraceRouteFragment switchTraceRouteFragment) {
        this.fragment = switchTraceRouteFragment;
    }

    @Override
    public void m(RecyclerView.ViewHolder holder, int column, int row) {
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
    public void n(RecyclerView.ViewHolder holder, int column, int row) {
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
    public void c(RecyclerView.ViewHolder holder, int row) {
        SwitchTraceRouteFragment.showTooltip3(this.fragment, row);
    }
}
