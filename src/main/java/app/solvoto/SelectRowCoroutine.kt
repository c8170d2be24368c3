package app.solvoto

import com.evrencoskun.tableview.TableView
import kotlinx.coroutines.delay

/**
 * Scrolls the row into view, waits 100 ms, then selects the row.
 */
suspend fun selectRow(tableView: TableView, row: Int) = with (tableView) {
    scrollToRowPosition(row)
    delay(100)
    this.setSelectedRow(row)
}
