/*
 * Handles taps on the WAN settings screen: the action code given at construction picks one branch.
 * The branches are a VLAN switch, pickers for connection type and WAN policy, a bandwidth tip,
 * and, for any other code, saving. Every branch reads or writes through the fragment's viewModel
 * and binding, and each picker is stored in fragment.mOptionDialog before it is shown. The save
 * branch edits a copy of the live gateway WAN state, clears fields that do not apply and gathers
 * validation messages. It launches patchInterfaceWan on the IO dispatcher only when no message was
 * collected.
 */
package app.gateway

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.viewModelScope
import app.databinding.WanSettingsBinding
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment
import com.melberel.pelvato.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.util.EzmUtils

/**
 * Codes 0 to 3 have fixed handlers; any other value, including a negative one, runs the save path.
 */
class WanActionClickListener(private val fragment: InterfaceWanFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            2 -> {
                // The clicked view must be a SwitchCompat, otherwise the cast throws
                // ClassCastException.
                val checked = (view as SwitchCompat).isChecked

                // The safe calls skip the write when wan1 or its vlanConfig is null, but the VLAN
                // block's visibility is still updated from the switch.
                fragment.viewModel.getGatewayWan().wan1?.vlanConfig?.enable = checked
                fragment.setVisibleIf((fragment.binding.layoutWan1Detail as WanSettingsBinding).clVlan, checked)
            }
            3 -> {
                // The same array goes to both the picker callback and the dialog, so both see one
                // option order: dhcp, static_ip, pppoe.
                val list = arrayOf(EzmUtils.GatewayConnectionType.dhcp.getDisplayTag(fragment.requireContext()), EzmUtils.GatewayConnectionType.static_ip.getDisplayTag(fragment.requireContext()), EzmUtils.GatewayConnectionType.pppoe.getDisplayTag(fragment.requireContext()))
                // ConnectionTypePicker gets 2 here; WanOptionClickListener passes 1 to the same
                // class for the DNS type list.
                val monthPickerPopup = MonthPickerDialog(
                    fragment.requireContext(),
                    ConnectionTypePicker(
                        fragment,
                        list, 2
                    ), list
                )
                // Stored on the fragment, replacing any option dialog reference it held before.
                fragment.mOptionDialog = monthPickerPopup
                // The WAN2 type label currently on screen is handed to show.
                val month = (fragment.binding.layoutWan2Detail.tvWanType as TextView).text.toString()
                monthPickerPopup.show(month)
            }
            0 -> {
                val list =
                    arrayOf(EzmUtils.GatewayPolicy.failover.getDisplayTag(fragment.requireContext()), EzmUtils.GatewayPolicy.load_balance.getDisplayTag(fragment.requireContext()))
                val monthPickerPopup = MonthPickerDialog(
                    fragment.requireContext(),
                    WanDropdownPicker(
                        fragment,
                        list, 2
                    ), list
                )
                fragment.mOptionDialog = monthPickerPopup
                val month = fragment.binding.layoutWan2Detail.tvPolicy.text.toString()
                monthPickerPopup.show(month)
            }
            1 -> {
                // view!! throws NullPointerException if onClick is called with a null view.
                fragment.showBandwidthTip(view!!)
            }
            else -> {
                val viewModel = fragment.viewModel
                // Edits work on the result of copy(), not on gatewayWanLive.value itself. When the
                // live value is null, nothing is validated or saved, but the confirm dialog is
                // still dismissed.
                viewModel.gatewayWanLive.value?.copy()?.let { gatewayWan ->
                    val message = StringBuilder()

                    // Some op modes carry no WAN2, cellular or DDNS settings
                    val opMode = gatewayWan.opMode ?: viewModel.wan.value?.opMode
                    // The op mode tag is resolved to an enum, and its ordinal is looked up in
                    // opModeSwitchMap. An unknown tag gives -1, so only a map value of 1 drops the
                    // three sections.
                    if (
                        (EzmUtils.getEnumItemByTag(EzmUtils.OpMode::class.java, opMode)
                            ?.let { InterfaceWanViewModel.WanViewModelSwitchMaps.opModeSwitchMap[it.ordinal] } ?: -1)
                        == 1
                    ) {
                        gatewayWan.wan2 = null
                        gatewayWan.cellular = null
                        gatewayWan.ddns = null
                    }

                    // WAN IP
                    message.append(viewModel.validateWan(gatewayWan.wan1))
                    // Both results are appended even when wan2 was just set to null, so message
                    // can collect errors for both WANs in one pass.
                    message.append(viewModel.validateWan(gatewayWan.wan2))

                    // DDNS
                    gatewayWan.ddns?.takeIf { it.enable == true }?.let { ddns ->
                        val provider = ddns.provider ?: viewModel.wan.value?.ddns?.provider
                        // This uses the same ordinal lookup as the op mode check, and -1 falls to
                        // else, which leaves all custom fields as they are. For example, a
                        // provider mapped to 12 keeps custom_url and custom_option and loses only
                        // custom_id.
                        when (
                            EzmUtils.getEnumItemByTag(EzmUtils.DdnsProvider::class.java, provider)
                                ?.let { InterfaceWanViewModel.WanViewModelSwitchMaps.ddnsProviderSwitchMap[it.ordinal] } ?: -1
                        ) {
                            1, 2 -> {
                                gatewayWan.ddns?.custom_option = null
                                gatewayWan.ddns?.custom_url = null
                            }
                            3, 4, 5, 6, 7, 8, 9, 10, 11 -> {
                                gatewayWan.ddns?.custom_id = null
                                gatewayWan.ddns?.custom_url = null
                                gatewayWan.ddns?.custom_option = null
                            }
                            12 -> {
                                gatewayWan.ddns?.custom_id = null
                            }
                            else -> {
                                // ignored
                            }
                        }
                    } ?: gatewayWan.ddns?.takeIf { it.enable == false }?.let {
                        // This is reached only when enable is not true. The fields are cleared
                        // only if enable is exactly false, so a null enable leaves them untouched.
                        gatewayWan.ddns?.username = null
                        gatewayWan.ddns?.password = null
                        gatewayWan.ddns?.hostname = null
                        gatewayWan.ddns?.provider = null
                        gatewayWan.ddns?.custom_id = null
                        gatewayWan.ddns?.custom_url = null
                        gatewayWan.ddns?.custom_option = null
                    }

                    // Cellular SIM
                    gatewayWan.cellular?.takeIf { it.enable == true }?.let { cellular ->
                        val context = viewModel.getApplication<Application>()
                        // An empty PIN passes. A non-empty one must match vlanIdPattern, otherwise
                        // the SIM PIN message is appended.
                        gatewayWan.cellular?.pinCode?.let { pinCode ->
                            if (pinCode.isNotEmpty() && !viewModel.vlanIdPattern.matcher(pinCode).matches()) {
                                message.append(context.getString(R.string.SimPinInvalidDMessage))
                            }
                        }
                    } ?: gatewayWan.cellular?.takeIf { it.enable == false }?.let {
                        // Disabled cellular drops the PIN, idle timeout and on-demand values from
                        // the copy before saving.
                        gatewayWan.cellular?.pinCode = null
                        gatewayWan.cellular?.idleTimeout = null
                        gatewayWan.cellular?.isOnDemand = null
                    }

                    // Published even when empty, which replaces any earlier error text.
                    viewModel.mutableMessage.value = message.toString()
                    if (message.isEmpty()) {
                        // saving is set on the calling thread before the coroutine starts; the
                        // patch itself runs on Dispatchers.IO.
                        viewModel.saving.value = true
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.patchInterfaceWan(gatewayWan)
                        }
                    }
                }
                // Runs after every path of this branch, including failed validation and a null
                // live value.
                fragment.mConfirmDialog.dialog.dismiss()
            }
        }
    }

}
