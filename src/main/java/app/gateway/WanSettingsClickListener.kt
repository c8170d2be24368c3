/*
 * Handles clicks on the WAN fragment's settings, and the integer type given at construction
 * chooses the action. Types 0 and 3 open a MonthPickerDialog of options, store it in
 * fragment.mOptionDialog and pass show the currently displayed text. Type 1 asks the fragment to
 * show its bandwidth tip for the clicked view. Type 2 copies a switch's state into WAN2's VLAN
 * config and shows or hides the VLAN layout, and any other type dismisses the fragment's confirm
 * dialog.
 */
package app.gateway

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment
import com.melberel.pelvato.R
import my.util.EzmUtils

class WanSettingsClickListener(
    val fragment: InterfaceWanFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                kotlin.run {
                    // Enable comes first and Disabled second, and the same array goes to both the
                    // picker and the dialog.
                    val list = listOf(
                        fragment.getString(R.string.Enable),
                        fragment.getString(R.string.Disabled)
                    ).toTypedArray()
                    // The dialog is kept in the fragment's field, and show receives the dial-on-demand
                    // text currently displayed.
                    MonthPickerDialog(
                        fragment.requireContext(),
                        CellularDdnsTypePicker(fragment, list, 0),
                        list
                    ).also { fragment.mOptionDialog = it }.show(fragment.binding.tvDialDemand.text.toString())
                }
            }
            1 -> {
                kotlin.run { fragment.showBandwidthTip(view) }
            }
            2 -> {
                kotlin.run {
                    // Type 2 must be attached to a SwitchCompat, or this cast throws.
                    val isChecked = (view as SwitchCompat).isChecked
                    val wan2 = fragment.viewModel.getGatewayWan().wan2
                    // If WAN2 or its VLAN config is null nothing is stored, yet the VLAN layout's
                    // visibility still follows the switch.
                    wan2?.vlanConfig?.apply {
                        enable = isChecked
                    }
                    fragment.setVisibleIf(fragment.binding.layoutWan2Detail.clVlan, isChecked)
                }
            }
            3 -> {
                kotlin.run {
                    val list = listOf(
                        EzmUtils.GatewayDnsType.isp.getDisplayTag(fragment.requireContext()),
                        EzmUtils.GatewayDnsType.google_dns.getDisplayTag(fragment.requireContext()),
                        EzmUtils.GatewayDnsType.custom.getDisplayTag(fragment.requireContext())
                    ).toTypedArray()
                    // The DNS options are listed as ISP, Google DNS, then custom; show receives
                    // the WAN1 DNS type currently displayed.
                    MonthPickerDialog(
                        fragment.requireContext(),
                        OpModeDnsPicker(fragment, list, 1),
                        list
                    ).also { fragment.mOptionDialog = it }.show(fragment.binding.layoutWan1Detail.tvDnsServer.text.toString())
                }
            }
            else -> {
                // Every type other than 0 to 3 lands here, including negative values.
                kotlin.run { fragment.mConfirmDialog.dialog.dismiss() }
            }
        }
    }
}
