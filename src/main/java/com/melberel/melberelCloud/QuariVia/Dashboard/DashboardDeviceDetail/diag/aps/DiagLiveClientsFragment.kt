/*
 * Shows a diagnostics list of live clients for one device, with search and platform filtering.
 * onCreateView inflates the layout, finds each required child view and wraps them in a
 * StateProvider, then wires the click, query and focus listeners and a RecyclerView with a
 * LiveClientAdapter. onViewCreated observes three LiveData streams from a view model, which is
 * built from the host activity's network id, MAC and stream client. The search menu item sets the
 * view model's refreshing flag, hides the host toolbar and focuses the search view. binding and
 * adapter must be set in onCreateView before any listener or observer reaches them.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiCallback
import app.dashboard.ClickDispatcher
import app.dashboard.DispatchClickListener
import app.databinding.StateProvider
import app.diag.FocusChangeListener
import app.diag.LiveClientsSearchListener
import app.diag.LiveClientsViewModel
import app.dialog.OptionSheet
import app.host.MainHostActivity
import app.ui.LiveClientAdapter
import app.ui.callback.EventRelay
import app.ui.dispatch.CallbackDispatcher
import bitmap.transcode.ViewFinder
import app.viewmodel.DeviceViewModelFactory
import app.viewmodel.DeviceType
import com.melberel.pelvato.R

class DiagLiveClientsFragment : Fragment() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    // Filter sheet listing the view model's platforms
    val filterSheet: Lazy<OptionSheet> = lazy {
        // requireContext() runs only on the first read of filterSheet.value, so that first read
        // must happen while the fragment is attached, or it throws IllegalStateException.
        OptionSheet(
            requireContext(),
            DiagLiveClientsListener(this),
            true,
            false,
            LiveClientsViewModel.platforms,
            requireContext().getString(R.string.Filter_by),
            null
        )
    }

    /**
     * Assigned again on every onCreateView, so it always points at the current view tree; reading
     * it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: StateProvider
    lateinit var adapter: LiveClientAdapter
    /**
     * The factory runs on the first read of viewModel. It casts the host to MainHostActivity, so
     * any other host activity throws ClassCastException there. The network id, MAC and stream
     * client are read only once, when the view model is first created.
     */
    val viewModel: LiveClientsViewModel by viewModels {
        val orgId = (requireActivity() as MainHostActivity).getNetworkId()
        val deviceId = (requireActivity() as MainHostActivity).getMac()
        val deviceSource = (requireActivity() as MainHostActivity).getSseApi()
        DeviceViewModelFactory(
            DeviceType.LiveClients,
            requireActivity().application,
            orgId,
            deviceId,
            deviceSource, null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_diag_live_clients, container, false)

        // Returning Nothing lets this sit on the right of ?:, which makes each lookup below
        // non-null; the message carries the full resource name of the missing id.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The cast is to a nullable type, so a missing view falls through to missing(), but a view
        // of the wrong class throws ClassCastException here.
        val clLoading = ViewFinder.findChildViewById(view, R.id.cl_loading) as ConstraintLayout?
            ?: missing(R.id.cl_loading)
        val clSearch = ViewFinder.findChildViewById(view, R.id.cl_search) as ConstraintLayout?
            ?: missing(R.id.cl_search)
        val ivFilter = ViewFinder.findChildViewById(view, R.id.iv_filter) as ImageView?
            ?: missing(R.id.iv_filter)
        val llFilter = ViewFinder.findChildViewById(view, R.id.ll_filter) as LinearLayout?
            ?: missing(R.id.ll_filter)
        val rvClient = ViewFinder.findChildViewById(view, R.id.rv_client) as RecyclerView?
            ?: missing(R.id.rv_client)
        val searchView = ViewFinder.findChildViewById(view, R.id.search_view) as SearchView?
            ?: missing(R.id.search_view)
        val tvClose = ViewFinder.findChildViewById(view, R.id.tv_close) as TextView?
            ?: missing(R.id.tv_close)
        val tvFilter = ViewFinder.findChildViewById(view, R.id.tv_filter) as TextView?
            ?: missing(R.id.tv_filter)

        // The root must be a ConstraintLayout or this cast throws. StateProvider takes the views
        // by position, and the code below reads them back through viewF to viewI with casts, so
        // reordering these arguments breaks those casts at runtime.
        binding = StateProvider(
            view as ConstraintLayout,
            clLoading,
            clSearch,
            ivFilter,
            llFilter,
            rvClient,
            searchView,
            tvClose,
            tvFilter
        )
        // Without this flag, neither onCreateOptionsMenu nor onOptionsItemSelected is called for
        // this fragment.
        setHasOptionsMenu(true)

        (binding.viewG as LinearLayout).setOnClickListener(DispatchClickListener(this, 23))
        (binding.viewF as TextView).setOnClickListener(ClickDispatcher(this, 17))
        (binding.viewI as SearchView).setOnQueryTextListener(LiveClientsSearchListener(this))
        (binding.viewI as SearchView).setOnQueryTextFocusChangeListener(FocusChangeListener(this, 0))

        // A new adapter is made for each view, and the RecyclerView lays out no rows until a
        // layout manager is set.
        adapter = LiveClientAdapter()
        val recyclerView = binding.viewH as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.search -> {
                viewModel.refreshing.value = true
                (requireActivity() as MainHostActivity).setToolbarVisible(false)
                (binding.viewI as SearchView).requestFocus()
            }
        }

        // Falls through to super even for the search item, so the selection is not reported as
        // consumed.
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so these observers go away with the view and are not stacked
        // when the view is recreated. LiveData also delivers any value it already holds right
        // away, so the list and flags reflect current state as soon as the view exists.
        viewModel.connected.observe(viewLifecycleOwner, CallbackDispatcher(this, 8))
        viewModel.filteredClientsLive.observe(viewLifecycleOwner, MultiCallback(this, 7))
        viewModel.refreshingLive.observe(viewLifecycleOwner, EventRelay(this, 11))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_live_clients, menu)
    }
}
