/*
 * Routes clicks from many screens through one listener: the constructor's actionId picks a branch
 * of the when in onClick, which casts target to the type that branch expects and runs that
 * screen's action. Branches start activities with extras, dismiss dialogs, navigate, toggle views,
 * edit view-model data or construct background tasks. Nothing is kept between clicks except target
 * and actionId, so one instance can serve any number of taps. A target whose type does not match
 * its actionId fails with ClassCastException only when the view is clicked, and every actionId not
 * matched by a numbered case goes to the OrgTfaDialog branch.
 */
package app.ssid

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import pelmenix.FragmentTabAdapter
import app.ap.general.NetworkSwitchGeneralFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.general.OnGeneralSettingEvent
import android.os.Bundle
import app.callbacks.MultiCallback
import app.databinding.TrafficChartBinding
import app.dialog.RegularDialog
import androidx.navigation.fragment.NavHostFragment
import app.handlers.PoEScheduleSaveListener
import app.handlers.PoEScheduleSaveTask
import app.handlers.PoePortDetailDialog
import app.databinding.IncludedProgressBinding
import app.listeners.ActionClickListener
import app.syvinor.SyviNorFragment
import app.syvinor.TimeSelectListener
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
     * Each branch returns as soon as its work is done. Only some branches read the view argument
     * (6, 13, 15, 19), to tell which control inside a shared layout was tapped.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // Every value put in the extras below is read from the fragment at click time, so
                // the launched screen gets the SSID and template the fragment holds at that
                // moment.
                val fragment = target as SplashPageFragment
                val intent = Intent(fragment.context, LocalSplashSettingActivity::class.java)
                intent.putExtra("orgId", fragment.orgId)
                intent.putExtra("hvId", fragment.hvId)
                intent.putExtra("networkId", fragment.networkId)
                intent.putExtra("KEY_PARAM_SSID_ID", fragment.ssidDetails.id)
                intent.putExtra("KEY_PARAM_TEMPLATE_ID", fragment.templateId)
                intent.putExtra("KEY_PARAM_CAPTIVE_TYPE", fragment.ssidDetails.captive_portal.auth_type)
                // Request code 1000 tags this launch, so the fragment can recognise the
                // splash-setting result when it comes back.
                fragment.startActivityForResult(intent, 1000)
                return
            }
            1 -> {
                (((target as ImageAdapter.TemplateImageViewHolder).bindingAdapter as ImageAdapter).listener as ImagePickerDialog).listener.onUploadRequested()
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
                // Opens the access-control screen in add mode for this network, and the result
                // comes back under request code 1000.
                intent.putExtra("PARAMS_IS_ADD_MODE", true)
                activity.startActivityForResult(intent, 1000)
                return
            }
            6 -> {
                val activity = target as GatewayDetailNetworkPerformanceActivity
                // Taps are ignored while isLoading is true; a null value counts as not loading.
                if (activity.viewModel.isLoading.value != true) {
                    val selector = activity.binding.periodSelector as IncludedProgressBinding
                    // The tapped label picks the period, and a tap on any other view of the
                    // selector returns without changing the charts.
                    val type = when (view) {
                        selector.dayText -> EzmUtils.DashboardPeriodType.PERIOD_DAY
                        selector.weekText -> EzmUtils.DashboardPeriodType.PERIOD_WEEK
                        selector.monthText -> EzmUtils.DashboardPeriodType.PERIOD_MONTH
                        else -> return
                    }
                    (activity.binding.throughputCard as TrafficChartBinding).progressBar.visibility = View.VISIBLE
                    (activity.binding.latencyCard as TrafficChartBinding).progressBar.visibility = View.VISIBLE
                    val viewModel = activity.viewModel
                    // A second flag, loading, separate from isLoading, gates both the fetch and
                    // the period update.
                    if (viewModel.loading.value != true) {
                        // Example: throughput cached for PERIOD_WEEK but latency not gives
                        // noThroughput false and noLatency true, so only latency is fetched and
                        // the cached throughput is posted at once.
                        val noThroughput = viewModel.throughputMap[type] == null
                        val noLatency = viewModel.latencyMap[type] == null
                        // Only fetch the traffic data that is not cached for this period yet
                        if (noThroughput && noLatency) {
                            viewModel.fetchTraffic(type, EzmUtils.TrafficMode.all)
                        } else if (noLatency) {
                            viewModel.fetchTraffic(type, EzmUtils.TrafficMode.latency)
                            viewModel.mutableThroughput.value = viewModel.throughputMap[type]
                        } else if (noThroughput) {
                            viewModel.fetchTraffic(type, EzmUtils.TrafficMode.throughput)
                            viewModel.mutableLatency.value = viewModel.latencyMap[type]
                        } else {
                            viewModel.mutableLatency.value = viewModel.latencyMap[type]
                            viewModel.mutableThroughput.value = viewModel.throughputMap[type]
                        }
                        // The period is posted last, after the cached values are posted or the
                        // fetch has been started.
                        viewModel.mutablePeriod.value = type
                    }
                }
                return
            }
            7 -> {
                (target as NetworkAlertSettingsActivity).saveAlertSettings()
                return
            }
            8 -> {
                val activity = target as NetworkFWUpgradeActivity
                // The device type of the fragment on the visible tab picks the save: a GATEWAY tab
                // saves only the gateway setting, and an AP or SWITCH tab calls saveAllFwSettings.
                val currentItem = activity.viewPager.currentItem
                val adapter = activity.viewPager.adapter as FragmentTabAdapter?
                if ((adapter?.getItem(currentItem) as NetworkFwUpgradeFragment).deviceType
                        == NetworkFwUpgradeFragment.FwDeviceType.GATEWAY) {
                    activity.saveGatewayFwSetting()
                } else {
                    activity.saveAllFwSettings()
                }
                return
            }
            9 -> {
                val activity = target as NetworkFWUpgradeActivity
                // The unsaved-changes dialog is closed first, then the current fragment drops its
                // edits. A fragment that does not implement OnFwUpgradeSettingEvent stops the flow
                // with RuntimeException before any tab change.
                activity.unsavedDialog.dialog.dismiss()
                val fragment = activity.currentFragment
                if (fragment !is OnFwUpgradeSettingEvent) {
                    throw RuntimeException("$fragment must implement OnFwUpgradeSettingEvent")
                }
                fragment.discardChange()
                // After a discard there are no pending edits, so the save button is hidden before
                // switching to the tapped tab.
                activity.applyLayout.visibility = View.INVISIBLE
                // selectedTabPosition holds the tab the user asked for. The pager moves there,
                // tabSelectedListener is registered before selectTab so it sees this selection,
                // and the tab is then selected.
                activity.viewPager.currentItem = activity.selectedTabPosition
                activity.tabLayout.addOnTabSelectedListener(activity.tabSelectedListener)
                activity.tabLayout.selectTab(activity.tabLayout.getTabAt(activity.selectedTabPosition))
                return
            }
            10 -> {
                val fragment = target as NetworkFwUpgradeFragment
                val deviceType = fragment.deviceType
                // AP maps to "ap" and SWITCH to "switch". Any other device type, GATEWAY included,
                // maps to "gateway".
                val type = if (deviceType == NetworkFwUpgradeFragment.FwDeviceType.AP) "ap"
                        else if (deviceType == NetworkFwUpgradeFragment.FwDeviceType.SWITCH) "switch"
                        else "gateway"
                // The shown version text is turned into a key by toVersionKey and passed to
                // fwCallback.setServer together with the device type string.
                fragment.fwCallback.setServer(type, fragment.toVersionKey(fragment.tvVersion.text.toString()))
                return
            }
            11 -> {
                val activity = target as NetworkGeneralActivity
                // Dismisses the unsaved-changes dialog and then finishes the activity, leaving the
                // general settings screen.
                activity.unsavedDialog.dialog.dismiss()
                activity.finish()
                return
            }
            12 -> {
                val activity = target as NetworkGeneralActivity
                activity.unsavedDialog.dialog.dismiss()
                // Same discard flow as action 9, but for the general settings pager. A fragment
                // without OnGeneralSettingEvent throws RuntimeException.
                val fragment = activity.selectedFragment
                if (fragment !is OnGeneralSettingEvent) {
                    throw RuntimeException("$fragment must implement OnGeneralSettingEvent")
                }
                fragment.discardChange()
                activity.applyLayout.visibility = View.INVISIBLE
                activity.viewPager.currentItem = activity.selectedTabPosition
                activity.tabLayout.addOnTabSelectedListener(activity.tabSelectedListener)
                activity.tabLayout.selectTab(activity.tabLayout.getTabAt(activity.selectedTabPosition))
                return
            }
            13 -> {
                val activity = target as NetworkGeneralMenuActivity
                // One intent carries the same seven extras to every destination, and the id of the
                // tapped row picks the activity class.
                val intent = Intent()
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
                fragment.dialog.dialog.dismiss()
                // 100 ms after the invalid-address dialog is dismissed, on the looper of the calling
                // thread, the address field takes focus again with the keyboard open.
                Handler().postDelayed({ fragment.showKeyboard(fragment.serverAddressInput) }, 100L)
                return
            }
            15 -> {
                val fragment = target as GatewayLanSettingFragment
                // If lanConfig has no value or its addressing is null, the switch change is not
                // recorded.
                val addressing = fragment.viewModel.lanConfig.value?.addressing ?: return
                // The view must be a SwitchCompat. The flag is written into the existing
                // addressing object, and no new value is posted to lanConfig.
                addressing.vpnEnable = (view as SwitchCompat).isChecked
                return
            }
            16 -> {
                val fragment = target as GatewaySettingListFragment
                val navigator = NavHostFragment.findNavController(fragment)
                val extras = fragment.requireActivity().intent.extras
                // When the activity intent has no extras, an empty Bundle is passed, so navigate
                // always receives a non-null argument bundle.
                navigator.navigate(R.id.action_OverviewFragment_to_interfacesFragment, extras ?: Bundle())
                return
            }
            17 -> {
                val fragment = target as InterfacesFragment
                val navigator = NavHostFragment.findNavController(fragment)
                val extras = fragment.requireActivity().intent.extras
                // Same pattern as action 16, one level deeper: it goes from the interface list to
                // the WAN interface screen.
                navigator.navigate(R.id.action_interfacesFragment_to_interfaceWanFragment, extras ?: Bundle())
                return
            }
            18 -> {
                val vlanDialog = target as VlanSelectDialog
                // The listener gets vlanItems before the dialog is dismissed, so it handles the
                // confirmed items while the dialog is still open.
                vlanDialog.listener.onVlansConfirmed(vlanDialog.vlanItems)
                vlanDialog.dialog.dismiss()
                return
            }
            19 -> {
                val fragment = target as SyviNorFragment
                fragment.hideKeyboard()
                val id = view.id
                // Only the start-time icon or text counts as a start tap. Any other view opens the
                // end-time picker.
                val isStartTime = id == R.id.iv_startTime2 || id == R.id.tv_startTime2
                val timeText = if (isStartTime) fragment.binding.tvStartTime2 else fragment.binding.tvEndTime2
                val current = timeText.text.toString()
                // The start list begins with "None", so the start picker offers 25 entries and the
                // end picker 24.
                val options: MutableList<String> = if (isStartTime) mutableListOf("None") else ArrayList()
                fragment.settingsViewModel
                // Hourly entries "00:00" to "23:00"
                options.addAll((0..23).map { hour -> "${if (hour < 10) "0$hour" else hour}:00" })
                // The same list is given to the picker as an array and to TimeSelectListener as a
                // list, so a chosen index lines up in both. For example, hour 7 becomes "07:00"
                // and hour 15 becomes "15:00".
                fragment.showTimePicker(current, options.toTypedArray(), TimeSelectListener(fragment, isStartTime, options))
                return
            }
            20 -> {
                // With override checked, the dialog shows the device VLAN list and is editable
                // only when editable, is_override and isEnable are all true. Otherwise it shows
                // the network VLAN list with editing off.
                val activity = target as IGMPSnoopingSettingActivity
                (if (activity.overrideCheckBox.isChecked)
                    VlanSelectDialog(activity, activity,
                            activity.editable && activity.deviceIgmp.is_override && activity.deviceIgmp.isEnable,
                            activity.deviceIgmp.vlanList)
                else
                    VlanSelectDialog(activity, activity, false, activity.networkIgmp.vlanList)).dialog.show()
                return
            }
            21 -> {
                (target as JumboFramesSettingActivity).finishWithResult(true)
                return
            }
            22 -> {
                (target as LLDPSettingActivity).finishWithResult(true)
                return
            }
            23 -> {
                (target as PoePortDetailDialog).dialog.dismiss()
                return
            }
            24 -> {
                val activity = target as PoESchedulingSettingActivity
                val listener = PoEScheduleSaveListener(activity)
                // The loading state is shown before the save task is built with the activity's
                // handler and the listener that receives its outcome.
                activity.showLoading(true)
                PoEScheduleSaveTask(activity, activity.handler, listener)
                return
            }
            25 -> {
                val activity = target as PortDetailActivity
                // A toggle: a visible info layout is hidden and the legend image turned to 90
                // degrees, and a hidden one is shown with the image at -90 degrees.
                if (activity.infoLayout.visibility == View.VISIBLE) {
                    activity.legendImage.rotation = 90.0f
                    activity.infoLayout.visibility = View.GONE
                } else {
                    activity.legendImage.rotation = -90.0f
                    activity.infoLayout.visibility = View.VISIBLE
                }
                return
            }
            26 -> {
                (target as VlanEditDialog).setTaggedMode(false)
                return
            }
            27 -> {
                val activity = target as VlanSettingActivity
                // The add dialog opens on a fresh VLAN built from false, -1 and four empty
                // TreeSets, with false as the dialog's second argument.
                VlanEditDialog(activity, false, activity.portDataHandler, activity,
                        VLAN(false, -1, TreeSet(), TreeSet(), TreeSet(), TreeSet())).dialog.show()
                return
            }
            28 -> {
                val memberDialog = target as MemberInfoDialog
                // The dialog's host must be the member activity. The membership id travels into
                // ActionClickListener with action 5, which runs when Delete is confirmed.
                val listener = memberDialog.host
                val id = memberDialog.mMembership.id
                val activity = listener as QuariViaMemberActivity
                val title = activity.getString(R.string.Delete_Member)
                val message = activity.getString(R.string.DeleteMemberAlertMessage)
                // The confirmation dialog is stored in progressHelper, replacing any earlier one,
                // and its Delete button is tinted red before it is shown.
                activity.progressHelper = RegularDialog(activity, title, message, activity.getString(R.string.Delete),
                        ActionClickListener(activity, id, 5), activity.getString(R.string.Cancel))
                activity.progressHelper.setPositiveTextColor(R.color.redPrimary)
                activity.progressHelper.dialog.show()
                return
            }
            else -> {
                // Every actionId not matched above lands here, so the target must be an
                // OrgTfaDialog.
                val tfaDialog = target as OrgTfaDialog
                tfaDialog.loadingLayout.visibility = View.VISIBLE
                val listener = tfaDialog.host
                // The new state is the opposite of isEnabling. The host must be a MultiCallback
                // whose target is the member activity.
                val enable = !tfaDialog.isEnabling
                val activity = (listener as MultiCallback).target as QuariViaMemberActivity
                val resultListener = TfaUpdateResultListener(activity, enable)
                // With the loading layout already visible, the task is built with the activity's
                // handler and a result listener that carries the requested state.
                UpdateOrgTfaTask(activity, activity.handler, resultListener, enable)
                return
            }
        }
    }
}
