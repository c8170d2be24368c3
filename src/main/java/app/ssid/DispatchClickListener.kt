package app.ssid

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import pelmenix.FragmentTabAdapter
import app.ap.general.NetworkSwitchGeneralFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.general.OnGeneralSettingEvent
import app.bundles.Bundles
import app.callbacks.MultiCallback
import app.databinding.TrafficChartBinding
import app.dialog.RegularDialog
import app.fragmentutil.FragmentNavigation
import app.handlers.PoEScheduleSaveListener
import app.handlers.PoEScheduleSaveTask
import app.handlers.PoePortDetailDialog
import app.databinding.IncludedProgressBinding
import app.listeners.ActionClickListener
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorFragment
import app.syvinor.TimeSelectListener
import app.quarivia.DialogCancelListener
import app.quarivia.TfaUpdateResultListener
import app.quarivia.UpdateOrgTfaTask
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.ImageAdapter
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.ImagePickerDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessOptionDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.block.NetworkAccessInfoActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailNetworkPerformanceActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingsActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFWUpgradeActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFwUpgradeFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralMenuActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.OnFwUpgradeSettingEvent
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewaySettingListFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfacesFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.VlanSelectDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.IGMPSnoopingSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.JumboFramesSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.LLDPSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortDetailActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanSettingActivity
import com.melberel.melberelCloud.QuariVia.MemberInfoDialog
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity
import com.melberel.melberelCloud.QuariVia.OrgTfaDialog
import com.melberel.pelvato.R
import my.data.VLAN
import my.util.EzmUtils
import java.util.TreeSet

/**
 * Shared click listener; [actionId] selects which screen's handler runs on [target].
 */
class DispatchClickListener(val target: Any, val actionId: Int) :
        View.OnClickListener {

    /**
     * Each branch casts target to the one type its actionId expects, so a listener built with a
     * mismatched pair throws ClassCastException on the first click.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val fragment = target as SplashPageFragment
                val intent = Intent(fragment.context, LocalSplashSettingActivity::class.java)
                intent.putExtra("orgId", fragment.orgId)
                intent.putExtra("hvId", fragment.hvId)
                intent.putExtra("networkId", fragment.networkId)
                intent.putExtra("KEY_PARAM_SSID_ID", fragment.ssid.id)
                intent.putExtra("KEY_PARAM_TEMPLATE_ID", fragment.templateId)
                intent.putExtra("KEY_PARAM_CAPTIVE_TYPE", fragment.ssid.captive_portal.auth_type)
                // Request code 1000 is the value the fragment's result handler receives.
                fragment.startActivityForResult(intent, 1000)
                return
            }
            1 -> {
                ((target as ImageAdapter.ViewHolder).adapter.owner as ImagePickerDialog).listener.onPickImage()
                return
            }
            2 -> {
                (target as ImagePickerDialog).dialog.dismiss()
                return
            }
            3 -> {
                (target as AccessOptionDialog).dialog.dismiss()
                return
            }
            4 -> {
                (target as ClientAccessControlActivity).saveButton.callOnClick()
                return
            }
            5 -> {
                val activity = target as NetworkAccessInfoActivity
                val intent = Intent(activity, ClientAccessControlActivity::class.java)
                intent.putExtra("PARAMS_ORG_ID", activity.orgId)
                intent.putExtra("PARAMS_HV_ID", activity.hvId)
                intent.putExtra("PARAMS_NETWORK_ID", activity.networkId)
                intent.putExtra("PARAMS_NETWORK_NAME", activity.networkName)
                intent.putExtra("PARAMS_IS_ADD_MODE", true)
                // Add mode is always set here, so this path only creates a new entry.
                activity.startActivityForResult(intent, 1000)
                return
            }
            6 -> {
                val activity = target as GatewayDetailNetworkPerformanceActivity
                // Period taps are ignored while loading is true; a null loading value counts as
                // not loading.
                if (activity.viewModel.isLoading.value != true) {
                    val selector = activity.binding.periodSelector as IncludedProgressBinding
                    // A view other than the three period tabs returns here, before any progress
                    // bar is shown.
                    val type = when (view) {
                        selector.dayText -> EzmUtils.PeriodType3.PERIOD_DAY
                        selector.weekText -> EzmUtils.PeriodType3.PERIOD_WEEK
                        selector.monthText -> EzmUtils.PeriodType3.PERIOD_MONTH
                        else -> return
                    }
                    (activity.binding.throughputCard as TrafficChartBinding).progressBar.visibility = View.VISIBLE
                    (activity.binding.latencyCard as TrafficChartBinding).progressBar.visibility = View.VISIBLE
                    val viewModel = activity.viewModel
                    // While a fetch is running, the progress bars are shown but nothing is fetched
                    // and periodType stays unchanged.
                    if (viewModel.isFetching.value != true) {
                        val noThroughput = viewModel.throughputCache[type] == null
                        val noLatency = viewModel.latencyCache[type] == null
                        // Only fetch the traffic data that is not cached for this period yet
                        if (noThroughput && noLatency) {
                            // Neither chart is cached for this period, so both are fetched in one
                            // request.
                            viewModel.fetchTraffic(type, EzmUtils.TrafficMode.all)
                        } else if (noLatency) {
                            // Throughput is cached, so it is published at once and only latency is
                            // requested.
                            viewModel.fetchTraffic(type, EzmUtils.TrafficMode.latency)
                            viewModel.throughputData.k(viewModel.throughputCache[type])
                        } else if (noThroughput) {
                            viewModel.fetchTraffic(type, EzmUtils.TrafficMode.throughput)
                            viewModel.latencyData.k(viewModel.latencyCache[type])
                        } else {
                            // Both are cached, so no request is made.
                            viewModel.latencyData.k(viewModel.latencyCache[type])
                            viewModel.throughputData.k(viewModel.throughputCache[type])
                        }
                        // periodType is set after the data for the new period has been published
                        // or requested.
                        viewModel.periodType.k(type)
                    }
                }
                return
            }
            7 -> {
                (target as NetworkAlertSettingsActivity).saveSettings()
                return
            }
            8 -> {
                val activity = target as NetworkFWUpgradeActivity
                val currentItem = activity.viewPager.currentItem
                val adapter = activity.viewPager.adapter as FragmentTabAdapter?
                if ((adapter?.getItem(currentItem) as NetworkFwUpgradeFragment).deviceType
                        == NetworkFwUpgradeFragment.DeviceType.GATEWAY) {
                    activity.upgradeGateway()
                } else {
                    activity.upgradeDevices()
                }
                return
            }
            9 -> {
                val listener = target as NetworkFWUpgradeActivity.TabListener
                listener.activity.discardDialog.dialog.dismiss()
                val fragment = listener.activity.currentFragment()
                if (fragment !is OnFwUpgradeSettingEvent) {
                    // Both discard paths need the current tab fragment to implement the event
                    // interface; any other fragment aborts with this exception.
                    throw RuntimeException("$fragment must implement OnFwUpgradeSettingEvent")
                }
                fragment.onDiscard()
                // After a discard there are no pending edits, so the save button is hidden before
                // switching back.
                listener.activity.saveButton.visibility = View.INVISIBLE
                val activity = listener.activity
                // Returns the pager and tab strip to the tab that was selected before, not the one
                // just tapped.
                activity.viewPager.currentItem = activity.previousPosition
                activity.tabLayout.a(activity.previousTab)
                return
            }
            10 -> {
                val fragment = target as NetworkFwUpgradeFragment
                val deviceType = fragment.deviceType
                // Any device type other than AP or SWITCH is sent as "gateway".
                val type = if (deviceType == NetworkFwUpgradeFragment.DeviceType.AP) "ap"
                        else if (deviceType == NetworkFwUpgradeFragment.DeviceType.SWITCH) "switch"
                        else "gateway"
                fragment.listener.onUpgradeVersionSelected(type, fragment.parseVersion(fragment.versionText.text.toString()))
                return
            }
            11 -> {
                val activity = target as NetworkGeneralActivity
                activity.discardDialog.dialog.dismiss()
                activity.finish()
                return
            }
            12 -> {
                val listener = target as NetworkGeneralActivity.TabListener
                listener.activity.discardDialog.dialog.dismiss()
                val fragment = listener.activity.currentFragment()
                if (fragment !is OnGeneralSettingEvent) {
                    throw RuntimeException("$fragment must implement OnGeneralSettingEvent")
                }
                fragment.onDiscard()
                listener.activity.saveButton.visibility = View.INVISIBLE
                val activity = listener.activity
                activity.viewPager.currentItem = activity.previousPosition
                activity.tabLayout.a(activity.previousTab)
                return
            }
            13 -> {
                val activity = target as NetworkGeneralMenuActivity
                val intent = Intent()
                // All three menu entries receive the same extras; only the target class depends on
                // the tapped row.
                intent.putExtra("PARAMS_ORG_ID", activity.orgId)
                intent.putExtra("PARAMS_HV_ID", activity.hvId)
                intent.putExtra("PARAMS_NETWORK_ID", activity.networkId)
                intent.putExtra("PARAMS_IS_NETWORK_ADMIN", activity.isNetworkAdmin)
                intent.putExtra("PARAMS_IS_AP_PROFESSIONAL", activity.isApProfessional)
                intent.putExtra("PARAMS_IS_SWITCH_PROFESSIONAL", activity.isSwitchProfessional)
                intent.putExtra("PARAMS_IS_GATEWAY_PROFESSIONAL", activity.isGatewayProfessional)
                when (view.id) {
                    R.id.ll_alert_settings -> intent.setClass(activity, NetworkAlertSettingsActivity::class.java)
                    R.id.ll_firmware -> intent.setClass(activity, NetworkFWUpgradeActivity::class.java)
                    R.id.ll_general_settings -> intent.setClass(activity, NetworkGeneralActivity::class.java)
                }
                activity.startActivity(intent)
                return
            }
            14 -> {
                val fragment = target as NetworkSwitchGeneralFragment
                fragment.confirmDialog.dialog.dismiss()
                // 100 ms after the invalid-address dialog is dismissed, on the looper of the calling
                // thread, the address field takes focus again with the keyboard open.
                Handler().postDelayed({ fragment.showKeyboard(fragment.serverAddressInput) }, 100L)
                return
            }
            15 -> {
                val fragment = target as GatewayLanSettingFragment
                val addressing = fragment.lanViewModel().currentAddressing()
                // For a SwitchCompat, isChecked already holds the state after the tap, so VPN
                // follows the new position.
                addressing.setVpnEnable((view as SwitchCompat).isChecked)
                return
            }
            16 -> {
                val fragment = target as GatewaySettingListFragment
                val navigator = FragmentNavigation.findNavigator(fragment)
                val extras = fragment.requireActivity().intent.extras
                // An activity started without extras still navigates, with an empty bundle.
                navigator.navigate(R.id.action_OverviewFragment_to_interfacesFragment, extras ?: Bundles.empty())
                return
            }
            17 -> {
                val fragment = target as InterfacesFragment
                val navigator = FragmentNavigation.findNavigator(fragment)
                val extras = fragment.requireActivity().intent.extras
                navigator.navigate(R.id.action_interfacesFragment_to_interfaceWanFragment, extras ?: Bundles.empty())
                return
            }
            18 -> {
                val vlanDialog = target as VlanSelectDialog
                // The listener gets the selection before the dialog closes.
                vlanDialog.listener.onVlanSelected(vlanDialog.selectedVlans)
                vlanDialog.dialog.dismiss()
                return
            }
            19 -> {
                val fragment = target as SyviNorFragment
                fragment.hideKeyboard()
                val id = view.id
                // Either the icon or the text of the start time opens the start picker; every
                // other view is treated as the end time.
                val isStartTime = id == R.id.iv_startTime2 || id == R.id.tv_startTime2
                val timeText = if (isStartTime) fragment.binding.tvStartTime2 else fragment.binding.tvEndTime2
                val current = timeText.text.toString()
                // Only the start time offers "None", so its list has 25 entries and the end list
                // has 24.
                val options: MutableList<String> = if (isStartTime) mutableListOf("None") else ArrayList()
                fragment.radioViewModel()
                // Hourly entries "00:00" to "23:00"
                options.addAll((0..23).map { hour -> "${if (hour < 10) "0$hour" else hour}:00" })
                fragment.showTimePicker(current, options.toTypedArray(), TimeSelectListener(fragment, isStartTime, options))
                return
            }
            20 -> {
                val activity = target as IGMPSnoopingSettingActivity
                (if (activity.overrideSwitch.isChecked)
                    VlanSelectDialog(activity, activity,
                            activity.canEdit && activity.overrideSetting.is_override && activity.overrideSetting.isEnable,
                            activity.overrideSetting.vlanList)
                else
                    VlanSelectDialog(activity, activity, false, activity.networkSetting.vlanList)).dialog.show()
                return
            }
            21 -> {
                (target as JumboFramesSettingActivity).updateSetting(true)
                return
            }
            22 -> {
                (target as LLDPSettingActivity).updateSetting(true)
                return
            }
            23 -> {
                (target as PoePortDetailDialog).dialog.dismiss()
                return
            }
            24 -> {
                val activity = target as PoESchedulingSettingActivity
                val listener = PoEScheduleSaveListener(activity)
                // Progress is shown before the save task is created.
                activity.showProgress(true)
                PoEScheduleSaveTask(activity, activity.portSchedule, listener)
                return
            }
            25 -> {
                val activity = target as PortDetailActivity
                // Toggles the detail section, with the arrow at 90 degrees when collapsed and -90
                // when expanded.
                if (activity.detailLayout.visibility == View.VISIBLE) {
                    activity.arrowImage.rotation = 90.0f
                    activity.detailLayout.visibility = View.GONE
                } else {
                    activity.arrowImage.rotation = -90.0f
                    activity.detailLayout.visibility = View.VISIBLE
                }
                return
            }
            26 -> {
                (target as VlanEditDialog).setTaggedMode(false)
                return
            }
            27 -> {
                val activity = target as VlanSettingActivity
                VlanEditDialog(activity, false, activity.vlans, activity,
                        VLAN(false, -1, TreeSet(), TreeSet(), TreeSet(), TreeSet())).dialog.show()
                return
            }
            28 -> {
                val memberDialog = target as MemberInfoDialog
                val listener = memberDialog.listener
                val id = memberDialog.member.id
                val activity = listener as QuariViaMemberActivity
                val title = activity.getString(R.string.Delete_Member)
                val message = activity.getString(R.string.DeleteMemberAlertMessage)
                // The delete button carries the member id into the action listener; nothing is
                // removed until it is pressed.
                activity.deleteDialog = RegularDialog(activity, title, message, activity.getString(R.string.Delete),
                        ActionClickListener(activity, id, 5), activity.getString(R.string.Cancel),
                        DialogCancelListener(activity, 1))
                // The destructive action is marked with a red positive button.
                activity.deleteDialog.setPositiveButtonColor(R.color.redPrimary)
                activity.deleteDialog.dialog.show()
                return
            }
            else -> {
                // The else branch catches every actionId not listed above, so any unknown id is
                // also handled as an OrgTfaDialog.
                val tfaDialog = target as OrgTfaDialog
                // The progress bar is shown before the request starts.
                tfaDialog.progressBar.visibility = View.VISIBLE
                val listener = tfaDialog.listener
                // The request asks for the opposite of the current state, so each tap toggles
                // two-factor authentication.
                val enable = !tfaDialog.tfaEnabled
                val activity = (listener as MultiCallback).owner as QuariViaMemberActivity
                val resultListener = TfaUpdateResultListener(activity, enable)
                UpdateOrgTfaTask(activity, activity.orgId, resultListener, enable)
                return
            }
        }
    }
}
