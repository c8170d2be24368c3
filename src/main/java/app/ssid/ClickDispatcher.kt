/*
 * Routes click events from many screens through one listener class. Each instance holds a target
 * object t and an integer id. onClick picks the branch for that id, casts t to the type that
 * branch expects, and runs the action on it. An id paired with a target of another type throws
 * ClassCastException at click time, so the id chosen when the listener is built must match the
 * target's type. Some branches launch coroutines in viewModelScope on the IO dispatcher. Others
 * click an activity's apply button through callOnClick and set flags around that call.
 */
package app.ssid

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.ImageAdapter
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.ImagePickerDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessOptionDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.block.NetworkAccessInfoActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailDhcpLeaseActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailLanInterfaceActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailNetworkPerformanceActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailWanActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.FwPeriodHost
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingsActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFWUpgradeActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFwUpgradeFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralMenuActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewaySettingListFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfacesFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.VlanSelectDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortDetailActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SchedulingAdapter
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SpanningTreeSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VlanEditDialog
import com.melberel.pelvato.R
import com.google.gson.Gson
import my.util.EzmUtils
import app.access.BlockListener
import app.ap.general.GeneralView
import app.dashboard.handlers.DashboardActionHandler as ActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.handlers.PoePortDetailDialog
import app.handlers.PoeScheduleAdapter
import app.syvinor.SyviNorFragment
import gd.CollectionUtils

/**
 * View.OnClickListener により、onClick() 内容をモジュールの特定場所で定義する
 */

class ClickDispatcher(val t: Any, val id: Int) : View.OnClickListener {

    /**
     * Click listeners run on the main thread, so branches that make client calls move that work to
     * the IO dispatcher.
     */
    override fun onClick(v: View) {

        // Branches are keyed by id alone. Id 20 has no branch, so it, negative ids and any id
        // above 28 all reach the else branch.
        when (id) {
            // PelmeNixFragment
            0 -> {
                (t as PelmeNixFragment).apply {
                    viewModel.apply {
                        // The toggle is set synchronously before the fetch starts.
                        // fetchPelmeNixListJob posts false when it ends, whether it succeeded or
                        // failed.
                        mutableToggleTwo.value = true
                        // fetch smart cast infos
                        viewModelScope.launch(Dispatchers.IO) {
                            // this@apply is the view model from the inner apply. The fetch makes a
                            // synchronous client call, so it runs on the IO dispatcher.
                            fetchPelmeNixListJob(this@apply)
                        }
                    }
                }
            }
            // ImageAdapter
            1 -> {
                (t as ImageAdapter.TemplateImageViewHolder).apply {
                    // adapterPosition is NO_POSITION while the holder is unbound or being removed,
                    // and the check keeps images from being indexed with -1 then. The picker
                    // dialog's listener receives the image's id, not its position.
                    if (adapterPosition != RecyclerView.NO_POSITION) (bindingAdapter as ImageAdapter).apply {
                        (listener as ImagePickerDialog).listener
                            .onImageDeleted(images[adapterPosition].id)
                    }
                }
            }
            // ImagePickerDialog
            2 -> {
                (t as ImagePickerDialog).dialog.dismiss()
            }
            // AccessOptionDialog
            3 -> {
                (t as AccessOptionDialog).apply {
                    (listener as BlockListener).onAccessModeSelected(ClientAccessControlActivity.AccessMode.NONE)
                    // The NONE mode reaches the listener before the dialog closes.
                    dialog.dismiss()
                }
            }
            // NetworkAccessInfoActivity
            4 -> {
                (t as NetworkAccessInfoActivity).onBackPressed()
            }
            // GatewayDetailDhcpLeaseActivity
            5 -> {
                (t as GatewayDetailDhcpLeaseActivity).apply {
                    // Passing true submits the empty query, so the search view's query listener
                    // sees the cleared text before the bar is hidden.
                    binding.searchView.setQuery("", true)
                    showSearchBar(false)
                }
            }
            // GatewayDetailLanInterfaceActivity
            6 -> {
                (t as GatewayDetailLanInterfaceActivity).finish()
            }
            // GatewayDetailNetworkPerformanceActivity
            7 -> {
                (t as GatewayDetailNetworkPerformanceActivity).finish()
            }
            // GatewayDetailWanActivity
            8 -> {
                (t as GatewayDetailWanActivity).finish()
            }
            // NetworkAlertSettingsActivity
            9 -> {
                (t as NetworkAlertSettingsActivity).onBackPressed()
            }
            // NetworkFWUpgradeActivity
            10 -> {
                (t as NetworkFWUpgradeActivity).onBackPressed()
            }
            // NetworkFWUpgradeActivity
            11 -> {
                (t as NetworkFWUpgradeActivity).apply {
                    run {
                        // The unsaved-changes dialog is closed in both outcomes.
                        unsavedDialog.dialog.dismiss()
                        // The current fragment must implement FwPeriodHost. The apply button is
                        // clicked only when that fragment reports an enabled period. Otherwise
                        // nothing is applied and tab selections are routed to tabSelectedListener.
                        if ((getCurrentFragment() as FwPeriodHost).hasEnabledPeriod()) {
                            applyLayout.callOnClick()
                            // callOnClick runs the apply listener synchronously, so that listener
                            // still sees the earlier pendingTabSwitch value; the flag becomes true
                            // only after it returns.
                            pendingTabSwitch = true
                        } else {
                            tabLayout.addOnTabSelectedListener(tabSelectedListener)
                        }
                    }
                }
            }
            // NetworkFwUpgradeFragment
            12 -> {
                (t as NetworkFwUpgradeFragment).apply {
                    val context = requireContext()
                    // Example: a staff user gets four entries with Alpha at index 0, and other
                    // users get three starting with Beta. The same index therefore names different
                    // channels depending on isStaffUser.
                    val options = if (isStaffUser) {
                        arrayOf(
                            context.getString(R.string.Alpha),
                            context.getString(R.string.Beta),
                            context.getString(R.string.Stable),
                            context.getString(R.string.Previous_Stable)
                        )
                    } else {
                        arrayOf(
                            context.getString(R.string.Beta),
                            context.getString(R.string.Stable),
                            context.getString(R.string.Previous_Stable)
                        )
                    }
                    // The handler and the dialog receive the same options array, so an index
                    // chosen in the dialog refers to the same label in the handler.
                    MonthPickerDialog(requireContext(), ActionHandler(this, options, 5), options)
                        .show(tvVersion.text.toString())
                }
            }
            // NetworkGeneralActivity
            13 -> {
                (t as NetworkGeneralActivity).apply {
                    // Apply runs synchronously through callOnClick before the dialog is dismissed
                    // and before finishAfterSave is set. Branch 14 instead sets its flag before
                    // clicking apply.
                    applyLayout.callOnClick()
                    unsavedDialog.dialog.dismiss()
                    finishAfterSave = true
                }
            }
            // NetworkGeneralActivity
            14 -> {
                (t as NetworkGeneralActivity).apply {
                    run {
                        unsavedDialog.dialog.dismiss()
                        // The selected fragment must implement GeneralView. Validation runs before
                        // any save, and a failed check saves nothing and only routes tab
                        // selections to tabSelectedListener.
                        val valid = (getSelectedFragment() as GeneralView).validate()
                        if (valid) {
                            // The flag is set before callOnClick, so the apply listener, which
                            // runs synchronously, already sees reloadAfterSave as true.
                            reloadAfterSave = true
                            applyLayout.callOnClick()
                        } else {
                            tabLayout.addOnTabSelectedListener(tabSelectedListener)
                        }
                    }
                }
            }
            // NetworkGeneralMenuActivity
            15 -> {
                (t as NetworkGeneralMenuActivity).finish()
            }
            // GatewayLanSettingFragment
            16 -> {
                (t as GatewayLanSettingFragment).apply {
                    viewModel.apply {
                        // The selection is converted on the main thread before the coroutine
                        // starts, and the coroutine works from selectedLans, not from selection.
                        val selectedLans = CollectionUtils.toList(selection)
                        // postValue applies on a later main-thread pass, unlike branch 0, which
                        // assigns value directly. The deletion coroutine may therefore start
                        // before observers see true.
                        mutableToggleTwo.postValue(true)
                        errorMessage = ""
                        viewModelScope.launch(Dispatchers.IO) {
                            // Running in viewModelScope ties the deletion to the view model, so it
                            // is cancelled when the view model is cleared.
                            deleteInterfaceLans(selectedLans)
                        }
                    }
                }
            }
            // GatewaySettingListFragment
            17 -> {
                (t as GatewaySettingListFragment).apply {
                    // The hosting activity's intent extras are forwarded as navigation arguments,
                    // and an empty bundle is passed when the intent has none.
                    findNavController().navigate(
                        R.id.action_OverviewFragment_to_firewallFragment,
                        requireActivity().intent.extras ?: bundleOf()
                    )
                }
            }
            // InterfacesFragment
            18 -> {
                (t as InterfacesFragment).apply {
                    // The interface LAN destination gets the same argument forwarding as branch
                    // 17.
                    findNavController().navigate(
                        R.id.action_interfacesFragment_to_interfaceLanFragment,
                        requireActivity().intent.extras ?: bundleOf()
                    )
                }
            }
            // VlanSelectDialog
            19 -> {
                (t as VlanSelectDialog).dialog.dismiss()
            }
            // SyviNorFragment
            21 -> {
                (t as SyviNorFragment).apply {
                    // Focus leaves the input fields before the popup opens.
                    clearFieldFocus()
                    val types = EzmUtils.DcsIntervalType.values()
                    // Labels come from values() in declaration order, and ActionHandler gets that
                    // same types array, so popup position i maps to types[i].
                    showOptionsPopup(
                        binding.dcsIntervalText.text.toString(),
                        types.map { it.getDisplayTag(requireContext()) }.toTypedArray(),
                        ActionHandler(this, types, 7)
                    )
                }
            }
            // PoePortDetailDialog
            22 -> {
                (t as PoePortDetailDialog).dialog.dismiss()
            }
            // PoESchedulingActivity
            23 -> {
                (t as PoESchedulingActivity).apply {
                    // Needs at least one selected position, or sorted()[0] throws. Positions run
                    // one ahead of schedule indexes. Example: with selected positions {4, 2},
                    // sorting gives [2, 4], and schedules[1] is serialized as PARAMS_SAMPLE. The
                    // result comes back through onActivityResult with request code 10001.
                    startActivityForResult(
                        Intent(this, PoESchedulingSettingActivity::class.java)
                            .putExtra("PARAM_ORG_ID", orgId)
                            .putExtra("PARAM_HV_ID", hvId)
                            .putExtra("PARAM_NETWORK_ID", networkId)
                            .putExtra("PARAM_DEVICE_ID", deviceId)
                            .putIntegerArrayListExtra(
                                "PARAMS_SELECTED_INDEX",
                                ArrayList(portAdapter.selectedPositions)
                            )
                            .putExtra(
                                "PARAMS_SAMPLE",
                                Gson().toJson(
                                    portAdapter.schedules[portAdapter.selectedPositions.sorted()[0] - 1]
                                )
                            ),
                        10001
                    )
                }
            }
            // PoeScheduleAdapter.ScheduleViewHolder
            24 -> {
                (t as PoeScheduleAdapter.ScheduleViewHolder).apply {
                    // The host must be a PoESchedulingActivity. It receives the port number of
                    // this row's schedule together with the detail that findDetail returns for
                    // "wednesday".
                    val adapter = bindingAdapter as PoeScheduleAdapter
                    (adapter.host as PoESchedulingActivity).showSchedulingDetail(
                        adapter.schedules[adapterPosition].portNumber,
                        findDetail("wednesday")
                    )
                }
            }
            // PoESchedulingSettingActivity
            25 -> {
                (t as PoESchedulingSettingActivity).finish()
            }
            // SchedulingAdapter.ScheduleViewHolder
            26 -> {
                (t as SchedulingAdapter.ScheduleViewHolder)
                    .apply {
                        (bindingAdapter as SchedulingAdapter).apply {
                            // While the adapter's enabled flag is false, clicks on a row change
                            // nothing.
                            if (enabled) {
                                details[adapterPosition].action = "on"
                                // notifyItemChanged rebinds only this row so it shows the new
                                // action, and then the host shows its save button.
                                notifyItemChanged(adapterPosition)
                                (callback as PoESchedulingSettingActivity).showSaveButton()
                            }
                        }
                    }
            }
            // PortDetailActivity
            27 -> {
                (t as PortDetailActivity).apply {
                    // The selection is cleared and selection mode is turned off before notifying,
                    // so the rebind reads the new state. The UPDATE_TYPE_SELECT payload over all
                    // itemCount rows lets a payload-aware bind update only the selection visuals.
                    portAdapter.apply {
                        selectedPositions.clear()
                        selectionMode = false
                        notifyItemRangeChanged(0, itemCount, "UPDATE_TYPE_SELECT")
                    }
                    // This restores the non-selecting controls: Select is shown, while Cancel and
                    // the selection bar are hidden.
                    cancelTextView.visibility = View.GONE
                    selectTextView.visibility = View.VISIBLE
                    selectLayout.visibility = View.GONE
                }
            }
            // SpanningTreeSettingActivity
            28 -> {
                (t as SpanningTreeSettingActivity).apply {
                    // The picker opens only when editing is allowed, the override box is checked
                    // and the STP switch is on; otherwise the click does nothing.
                    if (editable && cbOverride.isChecked && stpSwitch.isChecked) {
                        // There are sixteen choices, the multiples of 4096 from 0 to 61440. For
                        // example, the fifth entry is 16384 (4 × 4096).
                        val options = arrayOf("0", "4096", "8192", "12288", "16384",
                            "20480", "24576", "28672", "32768", "36864", "40960",
                            "45056", "49152", "53248", "57344", "61440")
                        val priority = tvPriority.text.toString()
                        // The same options array goes to both the callback and the dialog, so a
                        // chosen index means the same value in each.
                        MonthPickerDialog(
                            this,
                            OptionPickerCallback(this, options, 6),
                            options
                        ).show(priority)
                    }
                }
            }
            // VlanEditDialog
            else -> {
                (t as VlanEditDialog).setTaggedMode(true)
            }
        }
    }
}
