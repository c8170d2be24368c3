/*
 * Saves a checkbox's state in the adapter's checkedStates under its row position. It then tells a
 * ClientSelectionListener whether any row is checked at all.
 */
package app.ui

import android.widget.CompoundButton

class SelectionChangeListener(
    val adapter: ClientTrackerAdapter,
    val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        adapter.checkedStates[position] = checked
        val l = adapter.listener
        if (l is ClientTrackerAdapter.ClientSelectionListener) {
            val states = adapter.checkedStates
            l.onSelectionChanged(states.containsValue(true))
        }
    }
}
