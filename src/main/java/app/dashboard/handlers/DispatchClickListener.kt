/*
 * Handles a click in one of two ways, chosen by the integer dispatch code, and reads its four
 * untyped constructor slots as whatever that code expects. Code 0 builds a network-removal
 * confirmation dialog on the device fragment and shows it. Every other code opens a picker over a
 * list of strings, anchored to a text view. A slot holding the wrong type for its code throws
 * ClassCastException on click, not at construction.
 */
package app.dashboard.handlers

import android.content.Context
import android.view.View
import android.widget.TextView
import app.dialog.RegularDialog
import app.dashboard.DispatchClickListener as RemoveConfirmListener
import app.ssid.MultiActionListener
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.pelvato.R
import pelmenix.ClientOptionDialog

class DispatchClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val dispatch: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (dispatch) {
            0 -> {
                // Code 0 expects a DeviceViewHolder first and Strings in the other three slots.
                // The third and fourth are passed on to the confirm button's listener.
                val adapter = first as DeviceFragment.DeviceListAdapter.DeviceViewHolder
                val networkType = second as String
                val fragment = adapter.outer.fragment
                val title = fragment.getString(R.string.RemoveNetworkAlertTitle)
                // The network type is wrapped in parentheses before being formatted into the
                // message, so "wifi" appears as "(wifi)".
                val networkDisplay = "($networkType)"
                val message = String.format(
                    fragment.getString(R.string.RemoveNetworkAlertMessage),
                    networkDisplay
                )
                val device = adapter.outer.type
                // The dialog is kept in the fragment's dialogHelper field, which the next two
                // lines use to make it cancelable and show it.
                fragment.dialogHelper = RegularDialog(
                    fragment.requireContext(),
                    title,
                    message,
                    fragment.getString(R.string.RemoveNetworkAlertButtonTitle),
                    DashboardClickListener(fragment, device, third as String, fourth as String),
                    fragment.getString(R.string.Cancel),
                    RemoveConfirmListener(fragment, 12)
                )
                fragment.dialogHelper.setCancelableFlag(true)
                fragment.dialogHelper.dialog.show()
            }

            else -> {
                val clientOptionDialog = second as ClientOptionDialog
                val parentContext = third as Context
                val anchorView = fourth as TextView
                // The cast does not check element types. A list holding non-strings fails only
                // when its elements are used.
                val portList = first as List<String>
                val portOptions = portList.toTypedArray()
                // The picker is stored on the option dialog's parent field before being shown. The
                // anchor's current text is passed to show as the value to start from.
                clientOptionDialog.parent = MonthPickerDialog(
                    parentContext,
                    MultiActionListener(clientOptionDialog, portOptions, anchorView, 4),
                    portOptions
                )
                clientOptionDialog.parent.show(anchorView.text.toString())
            }
        }
    }
}
