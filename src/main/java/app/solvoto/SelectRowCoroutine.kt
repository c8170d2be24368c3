package app.solvoto

import com.evrencoskun.tableview.TableView
import kotlinx.coroutines.delay

/**
 * Calls O0 with the row on c and b, waits 100 ms, then selects the row.
 */
suspend fun selectRow(tableView: TableView, row: Int) = with (tableView) {
    P.apply {
        c.O0(row)
        b.O0(row)
    }
    delay(100)
    this.setSelectedRow(row)
}
