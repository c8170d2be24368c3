/*
 * Routes clicks from many screens through one View.OnClickListener: each instance holds a target
 * object and an integer action code, and onClick casts the target to the type that code expects
 * before calling into it. The branches dismiss dialogs, finish activities, return results, launch
 * intents, move pagers, navigate between diagnostic fragments and start view-model work. Any code
 * without its own branch falls to the gateway LED toggle at the end. The caller must pair each
 * code with a target of the matching type, because a mismatch throws ClassCastException only when
 * the view is clicked. No state is kept between clicks beyond the two constructor values.
 */
package app.dashboard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.click.ManualEntryFragment
import app.click.ScanFragment
import app.dashboard.devicedetail.SsidUpdateListener
import app.dashboard.devicedetail.SsidUpdateTask
import app.dashboard.handlers.DashboardActionHandler
import app.host.MainHostActivity
import notificationsettings.LocalFragment
import mesh.MeshConfigRequest
import mesh.MeshFragment
import app.solvoto.HostAddCallback
import app.solvoto.SwitchActCpuFragment
import android.os.Bundle
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity
import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity
import com.melberel.melberelCloud.LocalConnection.LocalVlanSettingActivity
import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity
import com.melberel.melberelCloud.Login.Activity_Login
import com.melberel.melberelCloud.Login.RegionPickerDialog
import com.melberel.melberelCloud.Notification.NotificationSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_LEDBehavior
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.SsidSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagListFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagLiveClientsFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchClientFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchDiaListFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment
import app.dialog.SortDialog.SortScope as DeviceType
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.pelvato.R
import com.lorsara.util.pelvato.model.GatewayDeviceList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * target is typed Any, so the code alone decides what it must be; the same class serves every
 * screen, and one instance is created per clickable view with its own code.
 */
class DispatchClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each branch casts target itself, so only the branch actually chosen can fail, and only
        // at click time.
        when (action) {
            // Dismiss the dialog
            0 -> (target as LocalDashboardActivity).confirmLogoutDialog.dialog.dismiss()
            // Location-source settings
            1 -> {
                val activity = target as LocalQrCodeScanActivity
                // The settings screen is started before the dialog is dismissed, so the dialog
                // closes whether or not the user returns from settings.
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                activity.dialog.dialog.dismiss()
            }
            // VLAN save
            2 -> {
                val activity = target as LocalVlanSettingActivity
                // Nothing is returned unless validateForm passes, which is what the integer parse
                // below relies on.
                if (activity.validateForm()) {
                    val data = Intent().apply {
                        // Class.toString yields the word "class" followed by the qualified name,
                        // so whoever reads PARAMS_CLASS sees that exact form.
                        putExtra("PARAMS_CLASS", LocalVlanSettingActivity::class.java.toString())
                        putExtra("PARAMS_VLAN_ENABLE", activity.enableSwitch.isChecked)
                        // The text is trimmed before toInt, so surrounding spaces such as " 12 "
                        // still parse as 12.
                        putExtra("PARAMS_VLAN_ID", activity.vlanIdInput.editableText.toString().trim().toInt())
                    }
                    // setResult must come before finish, or the caller would receive no data.
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }
            }
            // Web-proxy cancel
            3 -> {
                val activity = target as LocalWebProxySettingActivity
                activity.finish()
            }
            // ManualEntry jump-to-QR-tab
            4 -> {
                val target = target as ManualEntryFragment
                val activity = target.hostActivity as LocalQrCodeScanActivity
                // Moves only when another page is showing, animating back to page 0; on page 0 the
                // click does nothing.
                if (activity.viewPager.currentItem != 0) activity.viewPager.setCurrentItem(0, true)
            }
            // Scan info-tip expand
            5 -> (target as ScanFragment).expandDescription(view)
            // Open the store page, falling back to the web page
            6 -> {
                val activity = target as Activity_Login
                // The market scheme needs an installed store app; with none, startActivity throws
                // ActivityNotFoundException and control moves to the catch.
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"))
                    )
                } catch (anfe: ActivityNotFoundException) {
                    // The fallback opens the same listing over https, so any browser can handle
                    // it.
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
                    )
                }
            }
            // Region-picker dismiss
            8 -> (target as RegionPickerDialog).dialog.dismiss()
            // Show the first page
            9 -> (target as NotificationSettingActivity).pager.setCurrentItem(0)
            // Mark the fragment ready and show the host's action
            10 -> {
                val target = target as LocalFragment
                // The flag is set before the save action is shown, so it is already true when the
                // host shows its save action.
                target.ready = true
                target.hostActivity.setSaveVisible(true)
            }
            // Go back and dismiss the dialog
            11 -> {
                val target = target as DashboardActivity
                // Back is handled first, then the dialog is dismissed.
                target.onBackPressed()
                target.dialog.dialog.dismiss()
            }
            // DeviceFragment dialog close
            12 -> (target as DeviceFragment).dialogHelper.dialog.dismiss()
            // DeviceFragment.DeviceListAdapter onClick — open device detail
            13 -> {
                // Here target is a view holder, and the fragment is reached through its adapter.
                val holder = target as DeviceFragment.DeviceListAdapter.DeviceViewHolder
                val fragment = holder.outer.fragment
                // The adapter's type selects which of the fragment's four device lists the clicked
                // row comes from.
                val viewModelPayload: Any? = when (holder.outer.type) {
                    DeviceType.aps -> {
                        // absoluteAdapterPosition indexes the list that matches the adapter type,
                        // e.g. row 3 of an aps adapter reads apDevices[3].
                        val device = fragment.apDevices[holder.absoluteAdapterPosition]
                        val apNetworks = fragment.apNetworks
                        apNetworks?.find { networkInfo -> networkInfo.id == device.network_id }
                        device
                    }
                    DeviceType.switches -> fragment.switchDevices[holder.absoluteAdapterPosition]
                    DeviceType.ensky -> fragment.ezmasterDevices[holder.absoluteAdapterPosition]
                    DeviceType.gateways -> fragment.gatewayDevices[holder.absoluteAdapterPosition]
                    else -> return
                }
                // Any other type has already left onClick through return; a null payload is
                // skipped, so no detail screen opens.
                viewModelPayload?.let { fragment.openDeviceDetail(it) }
            }
            // Close the dialog, reset the view and flag the activity
            14 -> {
                val target = target as DashboardClientActivity
                // Dismiss, saveName and the pendingRefresh flag run in this order on every click
                // of this button.
                target.unsavedDialog.dialog.dismiss()
                target.clientDetailView.saveName()
                target.pendingRefresh = true
            }
            // LED-behavior finish
            15 -> (target as DashboardDeviceDetailActivity_LEDBehavior).finish()
            // Show the mesh fragment
            16 -> (target as DashboardDeviceDetailActivity_Mesh).showFragment(MeshConfigRequest())
            // Radio-setting finish
            17 -> (target as DashboardDeviceDetailActivity_RadioSetting).finish()
            // Let the mesh host activity finish
            18 -> ((target as MeshFragment).hostActivity as DashboardDeviceDetailActivity_Mesh).finishWithConfig()
            // Show loading and start the SSID update
            19 -> {
                val target = target as SsidSettingActivity
                target.setLoadingVisible(true)
                // The listener and task both receive the activity, so updates report back to the
                // screen that showed the loading state.
                val listener = SsidUpdateListener(target)
                // Handler() binds to the calling thread's looper, which during a click is the main
                // thread, so work posted through it runs on the UI thread.
                val uiHandler = Handler()
                SsidUpdateTask(target, uiHandler, listener)
            }
            // Invert the flag, treating a missing value as true
            20 -> {
                val target = target as DiagChannelUtilizationFragment
                val viewModel = target.viewModel
                // The new value is the negation of failed, with null read as true: true gives
                // false, null gives false, false gives true.
                viewModel.failedState.value = !(target.viewModel.failed.value ?: true)
            }
            // Diag connectivity run-test
            21 -> {
                val target = target as DiagConnectivityFragment
                // The clicked view is disabled here, and nothing in this branch enables it again.
                view.isEnabled = false
                // The old record is cleared before the test starts, so observers see an empty
                // result rather than a stale one.
                target.viewModel._speedTestRecord.value = null
                val viewModel = target.viewModel
                // runSpeedTest runs on Dispatchers.Default off the main thread, inside
                // viewModelScope, which cancels it when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.runSpeedTest() }
            }
            // Navigate to connectivity once ready
            22 -> {
                val target = target as DiagListFragment
                val ready = target.viewModel.loading.value
                // A null loading value counts as false, so navigation happens only when the value
                // is exactly true.
                if (ready?: false) {
                    val navHostFragment = target.findNavController()
                    // The activity's extras are forwarded unchanged, or an empty Bundle when the
                    // intent has none.
                    val args = target.requireActivity().intent.extras ?: Bundle()
                    // The host activity is then told the new destination id; the cast throws if
                    // the fragment sits in another activity type.
                    navHostFragment.navigate(R.id.action_overview_to_connectivity, args)
                    (target.requireActivity() as MainHostActivity).onDestinationChanged(R.id.diagConnectivityFragment)
                }
            }
            // Preselect the current option and show the sheet
            23 -> {
                val target = target as DiagLiveClientsFragment
                val optionSheet = target.filterSheet.value
                // A null index becomes -1, which skips the preselection but still shows the sheet.
                val selection = target.viewModel.platformIndex.value ?: -1
                if (selection != -1) {
                    val adapter = optionSheet.adapter
                    // An index outside the adapter, e.g. 5 with 4 items, leaves the old selection
                    // untouched.
                    if (selection in 0 until adapter.itemCount) {
                        // The set is cleared first so exactly one position stays selected.
                        adapter.selectedPositions.clear()
                        adapter.selectedPositions.add(selection)
                        // Every row is refreshed, not just the new one, so the previously selected
                        // row also redraws unselected.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    }
                }
                // The sheet is shown whether or not a selection was applied.
                optionSheet.dialog.show()
            }
            // Traceroute hop picker, values 2 to 30
            24 -> {
                val target = target as DiagTracerouteFragment
                // Array(29) with 2 + it yields 2, 3, … 30, so index 0 is value 2 and index 28 is
                // value 30.
                val countOptions = Array(29) { 2 + it }
                // The picker works on strings, so each count is turned into its text form in the
                // same order.
                val options = Array(countOptions.size) { countOptions[it].toString() }
                val dialog = MonthPickerDialog(
                    target.requireContext(),
                    DashboardActionHandler(target, options, 2),
                    options
                )
                // maxHop must already hold a value; `!!` throws NullPointerException when it is
                // null.
                val count = target.viewModel.maxHop.value!!
                // The current count is passed as text so the picker opens on the matching option,
                // e.g. 16 opens on "16".
                dialog.show(count.toString())
            }
            // Show the ping dialog
            25 -> {
                (target as SwitchActCpuFragment).showPingDialog(HostAddCallback(target), null)
            }
            // Switch client refresh
            26 -> (target as SwitchClientFragment).viewModel.subscribe()
            // Navigate to the ARP table once ready
            27 -> {
                val target = target as SwitchDiaListFragment
                val ready = target.viewModel.loading.value
                if (ready?: false) {
                    val navHostFragment = target.findNavController()
                    val args = target.requireActivity().intent.extras ?: Bundle()
                    navHostFragment.navigate(R.id.action_switchDiaListFragment_to_switchArpTableFragment, args)
                    (target.requireActivity() as MainHostActivity).onDestinationChanged(R.id.switchArpTableFragment)
                }
            }
            // Switch traceroute — hide the keyboard of a focused input, then clear the selection
            28 -> {
                val target = target as SwitchTraceRouteFragment
                val binding = target.binding
                val editText = binding.editText as EditText
                // The keyboard is hidden only when the input has focus; otherwise editTextView is
                // null and the block is skipped.
                val editTextView = if (editText.isFocused) editText else null
                editTextView?.let {
                    val inputMethodManager = target.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The window token of the focused input identifies which window's keyboard to
                    // hide; flags 0 requests no special behavior.
                    inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                    it.clearFocus()
                }
                // The table selection is cleared on every click, whether or not a keyboard was
                // hidden.
                target.clearTableSelection()
            }
            // DashboardDeviceDetail_gateway LED-enable toggle
            else -> {
                // Reached for every code without its own branch, so such a code paired with
                // another target type throws here.
                val target = target as DashboardDeviceDetailActivity_gateway
                // The clicked view must be a SwitchCompat; a compound button toggles before its
                // click listener runs, so isChecked is the new state.
                val enableLedToggle = view as SwitchCompat
                // Only is_led_enable is set on a fresh GatewayDevice, so the payload holds the
                // toggle state and whatever defaults the constructor gives.
                val payload = GatewayDeviceList.GatewayDevice().apply {
                    is_led_enable = enableLedToggle.isChecked
                }
                target.viewModel.updateDevice(payload, false)
            }
        }
    }
}
