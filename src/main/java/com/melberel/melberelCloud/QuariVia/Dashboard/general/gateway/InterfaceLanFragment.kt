/*
 * Shows a gateway's LAN interface list in a RecyclerView with swipe-to-refresh and a loading
 * overlay, backed by a GatewayDoneViewModel. The view model's factory takes hint, id and subtitle
 * values from the hosting activity, so the activity must implement LanSettingView. onCreateView
 * finds three child views by hand, builds the binding and connects LiveData: the interfaces list
 * feeds the adapter and the loading flag toggles the overlay. onConfirm reloads data, while
 * onCancel opens a fresh LanAddDialog that reports back through a LanFragmentRefreshListener for
 * this fragment.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.GatewayLanSettingAdapter
import com.melberel.pelvato.R
import compat.ThemeResources
import app.databinding.IncludedProgressBinding
import app.dialog.LanAddDialog
import app.gateway.GatewayDoneViewModel
import app.gateway.LanSettingListener
import app.gateway.LanSettingView
import app.gateway.LanSettingsOpener
import app.report.state.ReportState
import app.viewmodel.DeviceViewModelFactory
import bitmap.transcode.ViewFinder

class InterfaceLanFragment : Fragment(), LanSettingListener {

    /**
     * Assigned only in onCreateView once all three child views are found, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: IncludedProgressBinding
    lateinit var mAdapter: GatewayLanSettingAdapter

    /**
     * The factory lambda runs on first access to viewModel and casts the activity to
     * LanSettingView, throwing ClassCastException if the host does not implement it.
     */
    val viewModel by viewModels<GatewayDoneViewModel> {
        DeviceViewModelFactory(
            ReportState.Done,
            requireActivity().application,
            (requireActivity() as LanSettingView).getHint(),
            (requireActivity() as LanSettingView).getHvId(),
            (requireActivity() as LanSettingView).getSubtitle(), ""
        )
    }

    /**
     * Built anew on each read, so the VLAN id-to-name map is taken from whatever vlans holds when
     * the dialog is opened. If d() gives null the dialog gets an empty map, and for duplicate ids
     * associateBy keeps the last name.
     */
    private val dialog: LanAddDialog get() =
        LanAddDialog(
            (requireActivity() as LanSettingView).getHint(),
            (requireActivity() as LanSettingView).getHvId(),
            (requireActivity() as LanSettingView).getSubtitle(),
            // VLAN id to VLAN name
            viewModel.vlans.value?.associateBy({ it.id }, { it.name }) ?: mapOf(),
            LanFragmentRefreshListener(this)
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_interface_lan, container, false)

        // View Binding: the id of the first missing child view is reported
        var missingId = R.id.cl_loading
        val loadingLayout = ViewFinder.findChildViewById(rootView, R.id.cl_loading) as ConstraintLayout?
        if (loadingLayout != null) {
            // missingId moves ahead before each lookup, so a failed lookup names that view: if
            // cl_loading is found but rv is null, the message names rv.
            missingId = R.id.rv
            val recyclerView = ViewFinder.findChildViewById(rootView, R.id.rv) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.swp
                val swipeRefresh = ViewFinder.findChildViewById(rootView, R.id.swp) as SwipeRefreshLayout?
                if (swipeRefresh != null) {
                    binding = IncludedProgressBinding(
                        rootView as ConstraintLayout,
                        loadingLayout,
                        recyclerView,
                        swipeRefresh
                    )

                    // Initialize Adapter with the LanSettingsOpener bridge
                    mAdapter = GatewayLanSettingAdapter(LanSettingsOpener(this))

                    // Setup Listeners
                    binding.swipeRefresh.setOnRefreshListener {
                        viewModel.refresh()
                        // The spinner is hidden at once; progress during the reload is shown by
                        // progressLayout through the loading observer instead.
                        binding.swipeRefresh.isRefreshing = false
                    }

                    // Observing with viewLifecycleOwner removes the observers when the view is
                    // destroyed, so a recreated view does not stack duplicate updates.
                    viewModel.interfaces.observe(viewLifecycleOwner) {
                        mAdapter.submitList(it.lanList)
                    }

                    viewModel.loading.observe(viewLifecycleOwner) {
                        binding.progressLayout.isVisible = it
                    }

                    // Setup RecyclerView
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    binding.recyclerView.adapter = mAdapter

                    // Swipe refresh colors
                    binding.swipeRefresh.setColorSchemeColors(
                        ThemeResources.ColorApi.getColor(requireContext(), R.color.colorPrimary)
                    )

                    return rootView
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onConfirm() {
        // Reloads the list after the dialog's action is confirmed.
        viewModel.refresh()
    }

    override fun onCancel() {
        // The dialog getter builds a new instance on every read, so it is read once here and
        // isFirstRun and show apply to the same object.
        val lanDialog = dialog
        val fragmentManager = requireActivity().supportFragmentManager
        // isFirstRun is set on the new dialog before it is shown.
        lanDialog.isFirstRun = true
        lanDialog.show(
            fragmentManager,
            lanDialog.tag
        )
    }
}
