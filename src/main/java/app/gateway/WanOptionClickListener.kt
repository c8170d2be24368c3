/*
 * Handles taps on the WAN settings screen that open option pickers or flip switches; the branch is
 * chosen from the action code given at construction. Picker branches build a list of display tags
 * and wrap it in a picker callback tied to the fragment. Each stores its MonthPickerDialog in
 * fragment.mOptionDialog and shows it with the label currently on screen. Switch branches write
 * the new state into the view model's gateway WAN object and update visibility. Turning WAN2 on
 * first asks for confirmation through a RegularDialog whose buttons have their own listeners.
 */
package app.gateway

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.dashboard.handlers.ActionClickListener
import app.dialog.RegularDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment
import com.melberel.pelvato.R
import my.util.EzmUtils

class WanOptionClickListener(private val fragment: InterfaceWanFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // The ten provider tags are listed in a fixed order shared by picker and dialog.
            // WanDropdownPicker gets 0 here, while the WAN policy picker in WanActionClickListener
            // passes 2.
            1 -> {
                val list =
                    arrayOf(EzmUtils.DdnsProvider.azure_dns.getDisplayTag(fragment.requireContext()), EzmUtils.DdnsProvider.digitalocean.getDisplayTag(fragment.requireContext()), EzmUtils.DdnsProvider.dyndns_dynamic.getDisplayTag(fragment.requireContext()), EzmUtils.DdnsProvider.dyns.getDisplayTag(fragment.requireContext()), EzmUtils.DdnsProvider.godaddy.getDisplayTag(fragment.requireContext()), EzmUtils.DdnsProvider.no_ip.getDisplayTag(fragment.requireContext()), EzmUtils.DdnsProvider.no_ip_free.getDisplayTag(fragment.requireContext()), EzmUtils.DdnsProvider.selfhost.getDisplayTag(fragment.requireContext()),
                        EzmUtils.DdnsProvider.route_53.getDisplayTag(fragment.requireContext()),
                        EzmUtils.DdnsProvider.custom.getDisplayTag(fragment.requireContext())
                    )
                val monthPickerPopup = MonthPickerDialog(
                    fragment.requireContext(),
                    WanDropdownPicker(
                        fragment,
                        list, 0
                    ), list
                )
                fragment.mOptionDialog = monthPickerPopup
                val month = fragment.binding.tvDdnsProvider.text.toString()
                monthPickerPopup.show(month)
            }
            2 -> {
                val checked = (view as SwitchCompat).isChecked
                // Only the enable flag is written here. The other DDNS fields are cleared later,
                // in the save branch of WanActionClickListener, when enable is false.
                // ivPrimaryWanInterface is shown when the switch is on and set to GONE when it is
                // off.
                fragment.viewModel.getGatewayWan().ddns?.enable = checked

                (fragment.binding.ivPrimaryWanInterface as View).visibility = if (checked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            3 -> {
                val list =
                    arrayOf(EzmUtils.OpMode.routed.getDisplayTag(fragment.requireContext()), EzmUtils.OpMode.passthrough.getDisplayTag(fragment.requireContext()))
                // OpModeDnsPicker gets 0 with the routed and passthrough list.
                val monthPickerPopup = MonthPickerDialog(
                    fragment.requireContext(),
                    OpModeDnsPicker(
                        fragment,
                        list, 0
                    ), list
                )
                fragment.mOptionDialog = monthPickerPopup
                val month = fragment.binding.tvOpmode.text.toString()
                monthPickerPopup.show(month)
            }
            4 -> {
                val list =
                    arrayOf(EzmUtils.GatewayDnsType.isp.getDisplayTag(fragment.requireContext()), EzmUtils.GatewayDnsType.google_dns.getDisplayTag(fragment.requireContext()), EzmUtils.GatewayDnsType.custom.getDisplayTag(fragment.requireContext()))
                // ConnectionTypePicker is reused with 1 for the DNS type list.
                val monthPickerPopup = MonthPickerDialog(
                    fragment.requireContext(),
                    ConnectionTypePicker(
                        fragment,
                        list, 1
                    ), list
                )
                fragment.mOptionDialog = monthPickerPopup
                // The current DNS server label from the WAN2 detail layout preselects the dialog.
                val month = fragment.binding.layoutWan2Detail.tvDnsServer.text.toString()
                monthPickerPopup.show(month)
            }
            0 -> {
                val checked = (view as SwitchCompat).isChecked
                // Turning WAN2 on is not applied directly. WanEnableClickListener handles the
                // positive button, and ActionClickListener, given the switch view and action 3,
                // handles cancel.
                if (checked) {
                    val title = fragment.getString(R.string.Wan2_Info_Title)
                    val message = fragment.getString(R.string.Wan2_Info_Message)
                    val positiveText = fragment.getString(R.string.Convert)
                    val negativeText = fragment.getString(R.string.Cancel)

                    // This replaces mConfirmDialog on the fragment; the save branch of
                    // WanActionClickListener dismisses whichever dialog it holds.
                    fragment.mConfirmDialog = RegularDialog(fragment.requireContext(), title, message, positiveText, WanEnableClickListener(fragment, checked), negativeText, ActionClickListener(view, fragment, 3))
                    fragment.mConfirmDialog.dialog.show()
                } else {
                    // Turning WAN2 off applies at once. wan2.enable is set false, the same object
                    // is pushed back into viewModel.gatewayWan, and setWanEnabled updates the
                    // screen. A null wan2 still gets the republish and the screen update.
                    fragment.viewModel.let { viewModel ->
                        fragment.viewModel.getGatewayWan().apply {
                            wan2?.enable = checked
                        }.let { viewModel.gatewayWan.value = it }
                    }
                    fragment.setWanEnabled(checked)
                }
            }
        }
    }

}
