package app.diag

import androidx.lifecycle.lifecycleScope
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tooltip.TraceRouteTooltipCallback

class TracerouteTooltipListener(private val fragment: DiagTracerouteFragment): TraceRouteTooltipCallback {
    /**
     * The position is 1-based, like the chart labels, so the table row is position - 1.
     */
    override fun onTooltipEvent(position: Int) {
        fragment.apply {
            val tableView = binding.tableView
            val row = position - 1
            val first = tableView.rowHeaderLayoutManager.j1()
            val last = tableView.rowHeaderLayoutManager.n1()
            // A row outside this range is scrolled to first, and selected after a short delay.
            if (row > last || first > row) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Scroll the row into view before selecting it
                    tableView.P.c.O0(row)
                    tableView.P.b.O0(row)
                    delay(100)
                    tableView.setSelectedRow(row)
                }
            } else {
                tableView.setSelectedRow(row)
            }
        }
    }

    override fun onClearTooltipEvent() {
        // Selection is cleared on the main thread because the callback may come from another
        // thread.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.clearSelection()
        }
    }
}
