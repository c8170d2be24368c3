/*
 * Routes a click to one of several behaviours chosen by the integer action, casting target to the
 * type that action expects. Cases 0 to 7 toggle a row checkbox, open the inventory picker, open a
 * port picker for a LAN dialog, switch a backup filter to time sorting, report an expiry choice,
 * or close a dialog. Any other action value falls to the last branch and closes a WifiTypeDialog.
 * A target that does not match its action's type throws ClassCastException only when the click
 * happens, not when the handler is built.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity
import app.ui.dispatch.CallbackDispatcher
import app.dialog.LanAddDialog
import app.dialog.NetworkBackupFilterDialog
import app.dialog.PassCodeExpireDialog
import app.dialog.RegularDialog
import app.dialog.ReportFilterDialog
import pelmenix.PelmeNixAddDialog
import pelmenix.WifiTypeDialog
import app.dashboard.handlers.DashboardActivityCallbackC
import app.dashboard.devicedetail.MultiItemClickListener

class ClickHandler(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val holder = target as PelmeNixCheckboxAdapter.ItemViewHolder
                val cb = holder.binding.checkBox as AppCompatCheckBox
                // Flipping isChecked also fires the box's OnCheckedChangeListener if one is set,
                // so a tap anywhere on the row acts like a tap on the box.
                cb.isChecked = !cb.isChecked
            }
            1 -> {
                val handler = target as DashboardActivityCallbackC
                // Opens the inventory picker to assign devices, then closes the empty-state dialog.
                DashboardActivity.startSelectInventoryActivity(handler.activity, true)
                handler.activity.inventoryLoader.dismiss()
            }
            2 -> {
                val dialog = target as LanAddDialog
                val selectedPorts = dialog.binding.fifthDrawable
                val selectedVlan = selectedPorts.tvVlan.text.toString()
                // The sorted port keys give a fixed order, and each name below is built from the
                // key at the same index, so portNamesArray and portNameToNo line up index by index
                // for MultiItemClickListener.
                val portNameToNo = dialog.portResolve.keys.sorted()
                val portNames = ArrayList<String>()
                val iterator = portNameToNo.iterator()
                while (iterator.hasNext()) {
                    val portName = dialog.viewModel.getVlanName((iterator.next() as Number).toInt().toString(), dialog.portResolve)
                    portNames.add(portName)
                }
                val portNamesArray = portNames.toTypedArray<String>()
                val undoSnackbar = MonthPickerDialog(dialog.requireContext(), MultiItemClickListener(dialog, portNamesArray, portNameToNo, 5), portNamesArray)
                // The picker receives the VLAN text currently shown in the dialog.
                undoSnackbar.show(selectedVlan)
            }
            3 -> {
                val dialog = target as NetworkBackupFilterDialog
                // A click while already sorting by time flips the direction; from any other field
                // it switches to time, ascending.
                if (dialog.sortField == QuariViaNetworkBackupActivity.SortField.TIME) {
                    dialog.ascending = !dialog.ascending
                } else {
                    dialog.sortField = QuariViaNetworkBackupActivity.SortField.TIME
                    dialog.ascending = true
                }
                // The icons are redrawn only after both fields are set, so they show the final
                // state.
                dialog.refreshSortIcons()
            }
            4 -> {
                val dialog = target as PassCodeExpireDialog
                (dialog.listener as CallbackDispatcher).onExpireSelected(24)
                dialog.dialog.dismiss()
            }
            5 -> {
                val dialog = target as RegularDialog
                dialog.dialog.dismiss()
            }
            6 -> {
                val dialog = target as ReportFilterDialog
                // The listener gets the dialog's current sort and direction, then the dialog
                // closes.
                dialog.listener.onFilterApplied(dialog.sort, dialog.ascending)
                dialog.dialog.dismiss()
            }
            7 -> {
                val dialog = target as PelmeNixAddDialog
                dialog.dismiss()
            }
            else -> {
                val dialog = target as WifiTypeDialog
                dialog.dialog.dismiss()
            }
        }
    }
}
