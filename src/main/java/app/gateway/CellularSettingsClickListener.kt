/*
 * Handles clicks on the WAN fragment's cellular and WAN settings, and the integer type chosen at
 * construction selects the action. Types 0 and 1, and every value outside 0 to 2, build an array
 * of display tags and open a MonthPickerDialog with a matching picker that holds the same array.
 * Each of these stores the dialog in fragment.mOptionDialog and passes show the text currently
 * displayed in the related field. Type 2 copies a switch's state into the cellular config and
 * shows or hides the policy layout.
 */
package app.gateway

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment
import my.util.EzmUtils

class CellularSettingsClickListener(val fragment: InterfaceWanFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                kotlin.run {
                    // The same array is handed to both the picker and the dialog, so both see the
                    // options in this order.
                    val list = listOf(
                        EzmUtils.WanType.wan.getDisplayTag(fragment.requireContext()),
                        EzmUtils.WanType.wan2.getDisplayTag(fragment.requireContext())
                    ).toTypedArray()
                    MonthPickerDialog(
                        fragment.requireContext(),
                        WanDropdownPicker(fragment, list, 1),
                        list
                    ).also { fragment.mOptionDialog = it }.show(fragment.binding.layoutWan2Detail.tvPrimaryWan.text.toString())
                }
            }
            1 -> {
                kotlin.run {
                    val list = listOf(
                        EzmUtils.DdnsType.Dynamic.getDisplayTag(fragment.requireContext()),
                        EzmUtils.DdnsType.Static.getDisplayTag(fragment.requireContext()),
                        EzmUtils.DdnsType.Custom.getDisplayTag(fragment.requireContext())
                    ).toTypedArray()
                    MonthPickerDialog(
                        fragment.requireContext(),
                        CellularDdnsTypePicker(fragment, list, 1),
                        list
                    ).also { fragment.mOptionDialog = it }.show(fragment.binding.tvDdnsType.text.toString())
                }
            }
            2 -> {
                kotlin.run {
                    // Type 2 must be attached to a SwitchCompat, because any other view makes this
                    // cast throw.
                    val isChecked = (view as SwitchCompat).isChecked
                    val cellular = fragment.viewModel.getGatewayWan().cellular
                    // When the WAN has no cellular config nothing is stored, but the policy
                    // layout's visibility below still follows the switch.
                    cellular?.apply {
                        enable = isChecked
                    }
                    fragment.binding.llPolicy.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
            }
            else -> {
                kotlin.run {
                    val list = listOf(
                        EzmUtils.GatewayConnectionType.dhcp.getDisplayTag(fragment.requireContext()),
                        EzmUtils.GatewayConnectionType.static_ip.getDisplayTag(fragment.requireContext()),
                        EzmUtils.GatewayConnectionType.pppoe.getDisplayTag(fragment.requireContext())
                    ).toTypedArray()
                    MonthPickerDialog(
                        fragment.requireContext(),
                        ConnectionTypePicker(fragment, list, 0),
                        list
                    ).also { fragment.mOptionDialog = it }.show((fragment.binding.layoutWan1Detail.tvWanType as TextView).text.toString())
                }
            }
        }
    }
}
