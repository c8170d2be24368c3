/*
 * Shows a switch's ARP table. onCreateView binds fourteen child views plus the root into a
 * ViewRefs binding, attaches an ArpTableAdapter to the RecyclerView and calls
 * viewModel.subscribe(). onViewCreated then observes the view model's loading and entries LiveData
 * to toggle the progress bar and feed rows to the adapter. The search menu item opens a filter
 * dialog, but only while no load is running. The host must be a MainHostActivity, because the view
 * model factory reads networkId, mac and sseApi from it. binding and mAdapter are assigned in
 * onCreateView, and the observers in onViewCreated depend on both being set.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches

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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewRefs
import pelmenix.ArpOptionDialog
import app.host.MainHostActivity
import app.solvoto.SwitchArpViewModel
import app.ui.ArpTableAdapter
import app.viewmodel.DeviceType
import app.viewmodel.DeviceViewModelFactory
import bitmap.transcode.ViewFinder
import com.melberel.pelvato.R

class SwitchArpTableFragment : Fragment() {

    lateinit var binding: ViewRefs

    /**
     * The factory lambda runs on the first access of viewModel, at the latest the subscribe call
     * in onCreateView. It needs the fragment to be attached and the activity to be a
     * MainHostActivity, otherwise the cast throws ClassCastException. It passes
     * DeviceType.SwitchArp and null as the last argument.
     */
    val viewModel by viewModels<SwitchArpViewModel> {
        DeviceViewModelFactory(
            DeviceType.SwitchArp,
            requireActivity().application,
            (requireActivity() as MainHostActivity).networkId,
            (requireActivity() as MainHostActivity).mac,
            (requireActivity() as MainHostActivity).sseApi, null
        )
    }

    /**
     * Built on the first search tap and reused after that. It needs requireContext(), so it can't
     * be built when the fragment is constructed.
     */
    private val filterDialog by lazy {
        ArpOptionDialog(requireContext(), SwitchArpTableListener(this), null, null, null)
    }

    /**
     * Set in onCreateView; the entries observer in onViewCreated uses it and would throw
     * UninitializedPropertyAccessException if it were unset.
     */
    lateinit var mAdapter: ArpTableAdapter

    @JvmField
    var menu: Menu? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_switch_arp_table, container, false)

        // bind the views; the id of the first missing one is reported
        var id = R.id.cl_info
        // Each lookup runs only if the previous one succeeded, so the chain stops at the first
        // missing view.
        val clInfo = ViewFinder.findChildView(view, R.id.cl_info) as ConstraintLayout?
        if (clInfo != null) {
            id = R.id.cl_loading
            val clLoading = ViewFinder.findChildView(view, R.id.cl_loading) as ConstraintLayout?
            if (clLoading != null) {
                id = R.id.iv_filter
                val ivFilter = ViewFinder.findChildView(view, R.id.iv_filter) as ImageView?
                if (ivFilter != null) {
                    id = R.id.iv_run
                    val ivRun = ViewFinder.findChildView(view, R.id.iv_run) as ImageView?
                    if (ivRun != null) {
                        id = R.id.ll_filter
                        val llFilter = ViewFinder.findChildView(view, R.id.ll_filter) as LinearLayout?
                        if (llFilter != null) {
                            id = R.id.ll_run
                            val llRun = ViewFinder.findChildView(view, R.id.ll_run) as LinearLayout?
                            if (llRun != null) {
                                id = R.id.pb_run
                                val pbRun = ViewFinder.findChildView(view, R.id.pb_run) as ProgressBar?
                                if (pbRun != null) {
                                    id = R.id.rv_client
                                    val rvClient = ViewFinder.findChildView(view, R.id.rv_client) as RecyclerView?
                                    if (rvClient != null) {
                                        id = R.id.tv_filter
                                        val tvFilter = ViewFinder.findChildView(view, R.id.tv_filter) as TextView?
                                        if (tvFilter != null) {
                                            id = R.id.tv_index
                                            val tvIndex = ViewFinder.findChildView(view, R.id.tv_index) as TextView?
                                            if (tvIndex != null) {
                                                id = R.id.tv_ip
                                                val tvIp = ViewFinder.findChildView(view, R.id.tv_ip) as TextView?
                                                if (tvIp != null) {
                                                    id = R.id.tv_last_update
                                                    val tvLastUpdate = ViewFinder.findChildView(view, R.id.tv_last_update) as TextView?
                                                    if (tvLastUpdate != null) {
                                                        id = R.id.tv_mac
                                                        val tvMac = ViewFinder.findChildView(view, R.id.tv_mac) as TextView?
                                                        if (tvMac != null) {
                                                            id = R.id.tv_vlan
                                                            val tvVlan = ViewFinder.findChildView(view, R.id.tv_vlan) as TextView?
                                                            if (tvVlan != null) {
                                                                // The inflated root must be a ConstraintLayout,
                                                                // otherwise this cast throws ClassCastException.
                                                                binding = ViewRefs(
                                                                    view as ConstraintLayout, clInfo, clLoading, ivFilter, ivRun,
                                                                    llFilter, llRun, pbRun, rvClient, tvFilter, tvIndex,
                                                                    tvIp, tvLastUpdate, tvMac, tvVlan
                                                                )

                                                                // Without this call, onCreateOptionsMenu and
                                                                // onOptionsItemSelected are never called for this
                                                                // fragment.
                                                                setHasOptionsMenu(true)

                                                                // A click on the binding's layoutFour calls
                                                                // subscribe() again, the same call made during setup
                                                                // below.
                                                                binding.layoutFour.setOnClickListener { viewModel.subscribe() }

                                                                // A new adapter is created each time the view is
                                                                // created, so rows from a previous view are not
                                                                // carried over.
                                                                mAdapter = ArpTableAdapter()
                                                                (binding.editText as RecyclerView).apply {
                                                                    // Vertical and not reversed, so the first list entry
                                                                    // is shown at the top.
                                                                    layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                                                                    adapter = mAdapter
                                                                }

                                                                // Starts the first subscription; it runs again
                                                                // whenever the view is recreated.
                                                                viewModel.subscribe()

                                                                return binding.rootLayout
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when one of the lookups above returned null; id still holds that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The != true test lets both false and a not-yet-set (null) loading value open the dialog;
        // only true blocks it.
        if (item.itemId == R.id.search && viewModel.loading.value != true) {
            filterDialog.dialog.show()
        }
        // The super result is returned even when the dialog was shown, so this method never
        // reports the item as handled by itself.
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // A null value counts as not loading and hides the bar.
        viewModel.loading.observe(viewLifecycleOwner) { b ->
            if (b == true) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        viewModel.entries.observe(viewLifecycleOwner) {
            // Each emitted list is passed straight to the adapter.
            mAdapter.submitList(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Kept so other code can reach the menu; menu_live_clients is inflated after the super
        // call.
        this.menu = menu
        inflater.inflate(R.menu.menu_live_clients, menu)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
