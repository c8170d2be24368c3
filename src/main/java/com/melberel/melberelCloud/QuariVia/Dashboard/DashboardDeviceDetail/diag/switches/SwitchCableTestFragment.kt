/*
 * Shows a switch's ports, lets the user select some, runs a cable test on them and displays the
 * progress and the per-port results. The view model is built from the host activity's network id,
 * mac, SSE API and port data handler. onCreateView binds the layout by hand and creates both
 * adapters. onViewCreated then connects the view model's LiveData to section visibility and
 * adapter updates. onDestroy saves the current port selection for the device's mac so it can be
 * used as the default later.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bitmap.transcode.ViewFinder
import com.melberel.pelvato.R
import app.databinding.DiagConnectivityBinding
import app.host.MainHostActivity
import my.util.EzmUtils
import app.solvoto.CablePortToggleListener
import app.solvoto.CableTestViewModel
import app.solvoto.HostInfoProvider
import app.ui.CableTestAdapter
import app.ui.CablePortAdapter
import app.viewmodel.DeviceViewModelFactory
import app.viewmodel.DeviceType
import app.solvoto.subscribe
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SwitchCableTestFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DiagConnectivityBinding

    /**
     * Runs lazily on first access, which is portData in onCreateView. The host activity must be
     * both a MainHostActivity and a HostInfoProvider, or the casts throw ClassCastException.
     */
    val viewModel: CableTestViewModel by viewModels {
        val activity = requireActivity() as MainHostActivity
        val networkId = activity.getNetworkId()
        val mac = activity.getMac()
        val sseApi = activity.getSseApi()
        val data = (requireActivity() as HostInfoProvider).getPortDataHandler()
        DeviceViewModelFactory(DeviceType.CableTest, requireActivity().application, networkId, mac, sseApi, data)
    }

    /**
     * Created in onCreateView before any click can happen, so the test button's listener can read
     * its selectedPorts when tapped.
     */
    lateinit var mAdapterPort: CablePortAdapter
    lateinit var mAdapter: CableTestAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_switch_cable_test, container, false)

        // Every view of the layout is required; the first missing one fails with its resource name
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequired(id: Int): T =
            ViewFinder.findChildViewById(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val clInfo = findRequired<ConstraintLayout>(R.id.cl_info)
        val clLoading = findRequired<ConstraintLayout>(R.id.cl_loading)
        val clStatus = findRequired<ConstraintLayout>(R.id.cl_status)
        val ivDisabled = findRequired<ImageView>(R.id.iv_disabled)
        val ivDisconnected = findRequired<ImageView>(R.id.iv_disconnected)
        val ivTest = findRequired<ImageView>(R.id.iv_test)
        val llContent = findRequired<LinearLayout>(R.id.ll_content)
        val llResult = findRequired<LinearLayout>(R.id.ll_result)
        val llTest = findRequired<LinearLayout>(R.id.ll_test)
        val pbTest = findRequired<ProgressBar>(R.id.pb_test)
        val recyclerView = findRequired<RecyclerView>(R.id.recycler_view)
        val rvResult = findRequired<RecyclerView>(R.id.rv_result)
        val tvDisabled = findRequired<TextView>(R.id.tv_disabled)
        val tvDisconnected = findRequired<TextView>(R.id.tv_disconnected)
        val tvIndex = findRequired<TextView>(R.id.tv_index)
        val tvLastUpdate = findRequired<TextView>(R.id.tv_last_update)
        val tvPairA = findRequired<TextView>(R.id.tv_pair_a)
        val tvPairB = findRequired<TextView>(R.id.tv_pair_b)
        val tvPairC = findRequired<TextView>(R.id.tv_pair_c)
        val tvPairD = findRequired<TextView>(R.id.tv_pair_d)
        val tvTest = findRequired<TextView>(R.id.tv_test)
        // The inflated root must itself be a ConstraintLayout or this cast throws, and the
        // arguments must follow the binding constructor's order exactly, since several share a
        // type and would silently swap.
        this.binding = DiagConnectivityBinding(
            root as ConstraintLayout, clInfo, clLoading, clStatus, ivDisabled, ivDisconnected, ivTest,
            llContent, llResult, llTest, pbTest, recyclerView, rvResult, tvDisabled, tvDisconnected,
            tvIndex, tvLastUpdate, tvPairA, tvPairB, tvPairC, tvPairD, tvTest
        )

        // The test runs on the ports selected in the port adapter.
        binding.llTest.setOnClickListener { viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.subscribe(this, mAdapterPort.selectedPorts) } }

        val portData = viewModel.portData
        // The adapter and the view model share the selected ports, and the toggle listener
        // receives this fragment so toggles flow back into that shared selection.
        mAdapterPort = CablePortAdapter(portData, viewModel.getSelectedPorts(), CablePortToggleListener(this))
        binding.rvResult.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            // Both branches scroll horizontally. A single row uses a plain list, while otherwise a
            // horizontal grid with span 2 gives two rows filled column by column, so 8 ports
            // become 4 columns of 2.
            val layoutManager = if (viewModel.portData.isOneRow()) {
                val orientation = RecyclerView.HORIZONTAL
                LinearLayoutManager(requireContext(), orientation, false)
            } else {
                val orientation = RecyclerView.HORIZONTAL
                GridLayoutManager(requireContext(), 2, orientation, false)
            }

            this.layoutManager = layoutManager
            this.adapter = mAdapterPort
        }

        // Starts empty and is filled only through resultsLive via submitList.
        mAdapter = CableTestAdapter()
        binding.rvResult.adapter = mAdapter

        return binding.root
    }

    /**
     * Runs when the fragment is destroyed, not just its view, so the selection is saved once per
     * fragment instance under the device's mac.
     */
    override fun onDestroy() {
        val model = viewModel
        val ports = model.selectedPorts
        EzmUtils.setDefaultCableTestPorts(requireContext(), model.mac, ports.value)
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and a
        // recreated view does not stack duplicate observers. While a test runs, the loading
        // overlay covers the content.
        viewModel.runningLive.observe(viewLifecycleOwner) { running ->
            binding.clLoading.visibility = if (running) View.VISIBLE else View.GONE
        }
        // The result section stays hidden until the view model reports the test finished.
        viewModel.finishedLive.observe(viewLifecycleOwner) { finished ->
            binding.llResult.visibility = if (finished) View.VISIBLE else View.GONE
        }
        viewModel.resultsLive.observe(viewLifecycleOwner) { results ->
            mAdapter.submitList(results)
        }
        // The port adapter reads the shared selection directly, so any change simply redraws every
        // port item rather than a single position.
        viewModel.selectedPortsLive.observe(viewLifecycleOwner) {
            mAdapterPort.notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT = 0
    }
}
