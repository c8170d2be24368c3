/*
 * Routes clicks from many dashboard screens through one listener: dispatch picks a branch, and
 * target is cast to the one type that branch needs, so a mismatched pair throws ClassCastException
 * on click. Many branches only dismiss a dialog or finish an activity. Others read a dialog's
 * input, hand it to the dialog's listener, and dismiss only when the input is accepted. The rest
 * open follow-up pickers, dialogs or screens. Codes 0 through 28 have their own branches, and
 * every other value reaches the scheduling branch at the end.
 */
package app.dashboard.handlers

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ap.general.FwReleaseDialog
import app.ap.general.GeneralView
import app.ap.general.NetworkSwitchGeneralFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.OnRadioSettingEvent
import app.access.BlockListener
import app.dialog.InventoryFilterDialog
import app.handlers.PoePortInfoDialog
import app.syvinor.checkLimit24
import app.syvinor.checkLimit5
import app.syvinor.checkLimit6
import app.syvinor.SyviNorFragment
import app.syvinor.PatchNetworkSettingTask
import app.ssid.MultiActionListener
import app.ssid.SsidOptionDialog
import app.ssid.SsidScheduleAdapter
import app.ui.callback.EventRelay
import com.melberel.pelvato.R
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailEnskyActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceOptionDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivityHolder
import com.melberel.melberelCloud.QuariVia.Dashboard.SelectInventoryActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.ImageAdapter
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.ImagePickerDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PasswordDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PelmeNixActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessOptionDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailDhcpLeaseActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingsActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFWUpgradeActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGatewaySettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewaySettingListFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.IGMPSnoopingSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SchedulingAdapter
import com.lorsara.util.pelvato.model.DCSSettings
import com.lorsara.util.pelvato.model.SsidDetails
import my.util.EzmGsonUtils
import my.util.EzmUtils
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TargetActionClickListener(
    val target: Any?,
    val dispatch: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (dispatch) {
            0 -> (target as DashboardDeviceDetailEnskyActivity).finish()
            1 -> {
                val optionDialog = target as DeviceOptionDialog
                val listener = optionDialog.listener
                // The dialog's listener must be a DashboardActivityHolder. The inventory screen is
                // started before the option dialog closes.
                DashboardActivity.startSelectInventoryActivity((listener as DashboardActivityHolder).activity, false)
                optionDialog.dialog.dismiss()
            }

            2 -> {
                val vlanDialog = target as VlanEditDialog
                // The trim drops spaces and control characters. Empty or non-numeric text saves
                // nothing and leaves the dialog open.
                val vlanId = vlanDialog.idInput.editableText.toString().trim { it <= ' ' }.toIntOrNull() ?: return
                // Only the id is trimmed; the name is passed exactly as typed.
                vlanDialog.listener.saveVlan(vlanId, vlanDialog.nameInput.text.toString())
                vlanDialog.dialog.dismiss()
            }

            3 -> {
                val pickerDialog = target as CosPickerDialog
                // Any picker type other than COS goes to the DSCP callback. Both callbacks get the
                // same picker value, and the dialog closes afterwards.
                if (pickerDialog.pickerType === CosPickerDialog.PickerType.COS) {
                    pickerDialog.listener.onCosMappingChanged(pickerDialog.value)
                } else {
                    pickerDialog.listener.onDscpMappingChanged(pickerDialog.value)
                }
                pickerDialog.dialog.dismiss()
            }

            4 -> {
                val cloneSSIDActivity = target as CloneSSIDActivity
                var ssid: SsidDetails? = null
                val ssidListAdapter = cloneSSIDActivity.ssidListAdapter
                if (ssidListAdapter != null) {
                    // A selection past the end of the list falls back to the first SSID, so
                    // selectedPosition 3 with two SSIDs clones index 0. An empty list or a missing
                    // adapter leaves ssid null, and the click does nothing.
                    ssid = if (ssidListAdapter.selectedPosition < ssidListAdapter.ssids.size) ssidListAdapter.ssids[ssidListAdapter.selectedPosition] else if (ssidListAdapter.ssids.size > 0) {
                        ssidListAdapter.ssids[0]
                    } else {
                        null
                    }
                }
                if (ssid == null) {
                    return
                }
                // The clone is built on a copy, so the adapter's SSID keeps its id and name.
                val gson = EzmGsonUtils.GsonHelper.getGson()
                ssid = gson.fromJson(gson.toJson(ssid), SsidDetails::class.java)
                // The source id is recorded on the activity before the copy's id is cleared below.
                cloneSSIDActivity.facebookWifiId = ssid.id

                // Modify SSID name
                val ssidName = ssid.ssid_name
                // Names longer than 25 characters are cut to 25 before the suffix is added. A
                // 30-character name becomes its first 25 characters plus "_copied" (32 in all),
                // while a 10-character name keeps all 10 (17 in all).
                val newSsidName = if (ssidName.length > 25) ssidName.substring(0, 25) else ssidName
                ssid.id = null
                ssid.ssid_name = "${newSsidName}_copied"

                // Clean up RADIUS server settings
                ssid.radius_server?.apply {
                    // Empty secrets become null, while null or non-empty secrets are left as they
                    // are. The same rule runs for the accounting server below.
                    if (server_1_secret?.isEmpty() == true) server_1_secret = null
                    if (server_2_secret?.isEmpty() == true) server_2_secret = null
                }
                ssid.accounting_server?.apply {
                    if (server_1_secret?.isEmpty() == true) server_1_secret = null
                    if (server_2_secret?.isEmpty() == true) server_2_secret = null
                }
                cloneSSIDActivity.cloneSsid(ssid)
            }

            5 -> (target as PlanDialog).dialog.dismiss()
            6 -> (target as MonthPickerDialog).dialog.dismiss()
            7 -> {
                val optionDialog = target as SsidOptionDialog
                val listener = optionDialog.listener
                // The option dialog's listener must be an SsidListFragment. The analytics event is
                // logged before the clone screen starts.
                FirebaseAnalytics.getInstance((listener as SsidListFragment).requireContext()).logEvent("MonitorSSIDClone", null)
                val intent = Intent(listener.getContext(), CloneSSIDActivity::class.java)
                intent.putExtra("orgId", listener.orgId)
                intent.putExtra("hvId", listener.hvId)
                intent.putExtra("networkId", listener.networkId)
                // The org, hv and network ids are passed as extras, and the fragment receives the
                // result under this request code.
                listener.startActivityForResult(intent, 10001)
                optionDialog.dialog.dismiss()
            }

            8 -> {
                val scheduleViewHolder = target as SsidScheduleAdapter.ScheduleViewHolder
                // Clicks do nothing while the adapter is disabled. Otherwise the picker lists the
                // built end-time slots, starts from the shown end time, and reports the choice
                // through ActionDispatcher code 3.
                if ((scheduleViewHolder.bindingAdapter as SsidScheduleAdapter).enabled) {
                    val options = scheduleViewHolder.buildTimeSlots(false)
                    ValuePickerDialog(
                        scheduleViewHolder.itemView.context,
                        ActionDispatcher(scheduleViewHolder, options, 3),
                        options
                    ).selectValue(scheduleViewHolder.endTimeView.text.toString())
                }
            }

            9 -> {
                val passwordDialog = target as PasswordDialog
                try {
                    // Hiding the keyboard is best effort. Any exception is dropped so that saving
                    // still proceeds.
                    val context = passwordDialog.dialog.context
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(passwordDialog.passwordEdit.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                } catch (ignored: Exception) {
                }

                // The trimmed text is stored on the dialog even when it is rejected below.
                passwordDialog.currentPassword = passwordDialog.passwordEdit.editableText.toString().trim()
                // An unchanged password is saved with false and the original value, and a changed
                // valid one with true. An invalid new password saves nothing and leaves the dialog
                // open.
                val isOriginalPassword = passwordDialog.originalPassword == passwordDialog.currentPassword
                if (isOriginalPassword) {
                    (passwordDialog.listener as EventRelay).saveWpaPassphrase(false, passwordDialog.originalPassword)
                } else if (passwordDialog.isValidPassword(passwordDialog.currentPassword)) {
                    (passwordDialog.listener as EventRelay).saveWpaPassphrase(true, passwordDialog.currentPassword)
                } else {
                    return
                }
                passwordDialog.dialog.dismiss()
            }

            10 -> {
                (target as PelmeNixActivity).onBackPressed()
            }

            11 -> {
                val imageViewHolder = target as ImageAdapter.TemplateImageViewHolder
                val bitmap = imageViewHolder.bitmap
                // Clicks are ignored until the holder has a bitmap. The URL comes from the
                // adapter's image at this holder's position.
                if (bitmap != null) {
                    val adapter = imageViewHolder.bindingAdapter as ImageAdapter
                    val url = adapter.images[imageViewHolder.adapterPosition].url
                    val listener = adapter.listener
                    (listener as ImagePickerDialog).dismissed = true
                    listener.listener.onImageLoaded(bitmap, url)
                    listener.dialog.dismiss()
                }
            }

            12 -> {
                val selectInventoryActivity = target as SelectInventoryActivity
                // The filter dialog starts with the activity's current inventory type, filters and
                // sort order. The activity is passed in two argument positions.
                val inventoryFilterDialog = InventoryFilterDialog(selectInventoryActivity, selectInventoryActivity, false, selectInventoryActivity.inventoryType, selectInventoryActivity.networkFilterType, selectInventoryActivity.licenseFilterType, selectInventoryActivity.sortType, selectInventoryActivity.sortDescending)
                inventoryFilterDialog.setEzMasterVisible(selectInventoryActivity.hasSkykey)
                inventoryFilterDialog.setGatewayVisible(selectInventoryActivity.gatewaySupported)
                inventoryFilterDialog.show()
            }

            13 -> {
                val valuePickerDialog = target as ValuePickerDialog
                // The picker's current value is reported as the selected region, then the dialog
                // closes.
                valuePickerDialog.listener.onRegionSelected(valuePickerDialog.picker.value)
                valuePickerDialog.dialog.dismiss()
            }

            14 -> {
                ((target as AccessOptionDialog).listener as BlockListener).onAccessModeSelected(ClientAccessControlActivity.AccessMode.VIP)
                target.dialog.dismiss()
            }

            15 -> {
                (target as ClientAccessControlActivity).onBackPressed()
            }

            16 -> {
                (target as GatewayDetailDhcpLeaseActivity).loadLeases(true)
            }

            17 -> (target as FwReleaseDialog).dialog.dismiss()
            18 -> {
                (target as NetworkAlertSettingsActivity).unsavedDialog.dialog.dismiss()
                target.finish()
            }

            19 -> {
                val networkAlertSettingsActivity2 = target as NetworkAlertSettingsActivity
                networkAlertSettingsActivity2.unsavedDialog.dialog.dismiss()
                // The selected fragment must implement OnRadioSettingEvent. Otherwise a
                // RuntimeException is thrown, after the dialog has already been dismissed.
                val selectedFragment = NetworkAlertSettingsActivity.getSelectedFragment(networkAlertSettingsActivity2)
                if (selectedFragment is OnRadioSettingEvent) {
                    selectedFragment.discardChange()
                    // INVISIBLE hides the apply bar but keeps its layout space. The pager and tabs
                    // then return to the stored tab position.
                    networkAlertSettingsActivity2.applyLayout.visibility = View.INVISIBLE
                    val viewPager = networkAlertSettingsActivity2.viewPager
                    viewPager.currentItem = networkAlertSettingsActivity2.selectedTabPosition
                    val tabLayout = networkAlertSettingsActivity2.tabLayout
                    tabLayout.selectTab(tabLayout.getTabAt(networkAlertSettingsActivity2.selectedTabPosition))
                    return
                }
                throw RuntimeException("$selectedFragment must implement OnRadioSettingEvent")
            }

            20 -> {
                val fwUpgradeActivity = target as NetworkFWUpgradeActivity
                fwUpgradeActivity.unsavedDialog.dialog.dismiss()
                fwUpgradeActivity.finish()
            }

            21 -> {
                (target as NetworkGatewaySettingActivity).onBackPressed()
            }

            22 -> {
                val networkGeneralActivity = target as NetworkGeneralActivity
                // The selected fragment must be a GeneralView. Saving runs only when its validate
                // returns true.
                if ((networkGeneralActivity.getSelectedFragment() as GeneralView).validate()) {
                    networkGeneralActivity.saveNetworkGeneral()
                }
            }

            23 -> {
                val networkSwitchGeneralFragment = target as NetworkSwitchGeneralFragment
                val cachedLocation = IntArray(2)
                networkSwitchGeneralFragment.ledIcon.getLocationInWindow(cachedLocation)
                // The anchor point is the horizontal center of the LED icon's bottom edge, in
                // window coordinates. An icon at (100, 40) with width 30 and height 20 gives (115,
                // 60).
                cachedLocation[0] = (cachedLocation[0] + networkSwitchGeneralFragment.ledIcon.measuredWidth / 2.0f).toInt()
                cachedLocation[1] = cachedLocation[1] + networkSwitchGeneralFragment.ledIcon.measuredHeight
                val context2 = networkSwitchGeneralFragment.requireContext()
                // The message puts the Switch label and the fixed version string into the
                // FWSupportInfo format.
                InfoDialog(
                    networkSwitchGeneralFragment.requireContext(),
                    String.format(
                        context2.getString(R.string.FWSupportInfo),
                        context2.getString(R.string.Switch),
                        "v1.1.47"
                    ),
                    2,
                    true
                ).showAt(cachedLocation)
            }

            24 -> {
                val gatewayLanSettingFragment = target as GatewayLanSettingFragment
                val currentVlan = gatewayLanSettingFragment.binding.layout.tvVlan.text.toString()
                // Options follow the ports in ascending key order, with "Disabled" appended last.
                // Ports {3, 1} give names for 1 and 3, then Disabled. The listener receives both
                // the options and the sorted port list.
                val portList = gatewayLanSettingFragment.portMap.keys.sorted()
                val portOptions = ArrayList<String>()
                for (port in portList) {
                    portOptions.add(gatewayLanSettingFragment.viewModel.getVlanName(port.toString(), gatewayLanSettingFragment.portMap))
                }
                portOptions.add(gatewayLanSettingFragment.getString(R.string.Disabled))
                val options = portOptions.toTypedArray()
                // The picker starts from the VLAN text currently shown.
                MonthPickerDialog(gatewayLanSettingFragment.requireContext(), MultiActionListener(options, gatewayLanSettingFragment, portList), options).show(currentVlan)
            }

            25 -> {
                // The destination gets the hosting activity's intent extras. When those are null,
                // the value from Bundle() is passed instead.
                NavHostFragment.findNavController(target as GatewaySettingListFragment).navigate(R.id.action_OverviewFragment_to_clientVpnFragment, target.requireActivity().intent.extras ?: Bundle())
            }

            26 -> {
                val syviNorSettingActivity = target as SyviNorSettingActivity
                // The current fragment must be a SyviNorFragment. At most one range check is
                // launched, for the first invalid field in 2.4, 5, 6 order, and the patch below is
                // launched either way.
                val fragment = syviNorSettingActivity.currentFragment as SyviNorFragment
                try {
                    if (!fragment.validateRangeInput(fragment.binding.etLimit24)) {
                        fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.checkLimit24() }
                    } else if (!fragment.validateRangeInput(fragment.binding.etLimit5)) {
                        fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.checkLimit5() }
                    } else if (!fragment.validateRangeInput(fragment.binding.etLimit6)) {
                        fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.checkLimit6() }
                    }

                    fragment.clearFieldFocus()
                    // Any site type other than INDOOR is sent as Outdoor.
                    val categoryType = if (fragment.getSettingsViewModel().siteType === SyviNorFragment.SiteType.INDOOR) EzmUtils.CategoryType.Indoor else EzmUtils.CategoryType.Outdoor
                    val settingsViewModel = fragment.getSettingsViewModel()
                    // Missing radio settings send an empty list, and missing DCS settings send
                    // DCSSettings(false).
                    val radioList = settingsViewModel.radioSettings.value?.radioList ?: emptyList()
                    val dcsSettings = fragment.getSettingsViewModel().dcsSettings.value
                    val settings = dcsSettings ?: DCSSettings(false)

                    val radioViewModel = fragment.getViewModel()
                    // The patch runs on the Default dispatcher in the radio view model's scope.
                    // The surrounding catch covers only exceptions thrown while launching, not
                    // failures inside the coroutine.
                    radioViewModel.viewModelScope.launch(Dispatchers.Default, block = PatchNetworkSettingTask(radioViewModel, categoryType, radioList, settings, null) as Any as suspend CoroutineScope.() -> Unit)
                } catch (ignored: Exception) {
                }
            }

            27 -> (target as IGMPSnoopingSettingActivity).finishWithResult(false)
            28 -> (target as PoePortInfoDialog).dialog.dismiss()
            else -> {
                // Every code not matched above expects this holder type. This mirrors code 8, but
                // uses getTimeOptions and reports through ActionDispatcher code 4.
                val scheduleViewHolder2 = target as SchedulingAdapter.ScheduleViewHolder
                if ((scheduleViewHolder2.bindingAdapter as SchedulingAdapter).enabled) {
                    val options = scheduleViewHolder2.getTimeOptions(false)
                    ValuePickerDialog(
                        scheduleViewHolder2.itemView.context,
                        ActionDispatcher(scheduleViewHolder2, options, 4),
                        options
                    ).selectValue(scheduleViewHolder2.endTimeView.text.toString())
                }
            }
        }
    }
}
