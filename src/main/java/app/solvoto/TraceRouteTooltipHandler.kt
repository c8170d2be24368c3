/*
 * Turns tooltip events into row selection in the trace-route fragment's table. Rows inside the row
 * header's visible range are selected at once. Others are selected from a main-thread coroutine in
 * the fragment's lifecycle scope, which scrolls first and waits 100 ms. Clearing likewise runs on
 * the main thread in that scope.
 */
package app.solvoto

import androidx.lifecycle.lifecycleScope
import app.host.TraceRouteTooltipCallback
import com.evrencoskun.tableview.TableView
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TraceRouteTooltipHandler(val fragment: SwitchTraceRouteFragment) : TraceRouteTooltipCallback {
    override fun onTooltipEvent(item: Int) {
        (fragment.binding.tableView as TableView).apply {
            // The item is one-based: item 3 selects row 2.
            val position = item - 1
            
            // A row outside the row header's visible range is scrolled to before it is selected
            val isOutOfView = rowHeaderLayoutManager.let {
                val first = it.findFirstVisibleItemPosition()
                position > it.findLastVisibleItemPosition() || first > position
            }
            
            if (isOutOfView) {
                fragment.lifecycleScope
                    .launch(Dispatchers.Main) { selectRow(this@apply, position) }
            } else this.setSelectedRow(position)
        }
    }

    override fun onClearTooltipEvent() {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            clearTooltip(fragment) }
    }
}
