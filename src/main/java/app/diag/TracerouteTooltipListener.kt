/*
 * Links tooltip events from a traceroute view to the fragment's table. A tooltip at a position
 * selects the matching row, first scrolling the table when that row lies outside the visible
 * range. Clearing the tooltip clears the fragment's selection on the main thread.
 */
package app.diag

import androidx.lifecycle.lifecycleScope
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.host.TraceRouteTooltipCallback
import com.evrencoskun.tableview.TableView

class TracerouteTooltipListener(private val fragment: DiagTracerouteFragment): TraceRouteTooltipCallback {
    override fun onTooltipEvent(position: Int) {
        fragment.apply {
            val tableView = binding.tableView as TableView
            // Tooltip positions are offset by one from table rows; for example, position 3 selects
            // row 2.
            val row = position - 1
            val first = tableView.rowHeaderLayoutManager.findFirstVisibleItemPosition()
            val last = tableView.rowHeaderLayoutManager.findLastVisibleItemPosition()
            if (row > last || first > row) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Scroll the row into view before selecting it
                    tableView.scrollToRowPosition(row)
                    // The 100 ms pause lets the scroll move before the row is selected.
                    delay(100)
                    tableView.setSelectedRow(row)
                }
            } else {
                tableView.setSelectedRow(row)
            }
        }
    }

    override fun onClearTooltipEvent() {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.clearSelection()
        }
    }
}
