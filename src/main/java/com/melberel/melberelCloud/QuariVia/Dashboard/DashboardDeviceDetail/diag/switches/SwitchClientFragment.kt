/*
 * Shows a switch's forwarding-table clients in a vertical list and lets the user open a
 * port-choice dialog. onCreateView builds the port choices from the host activity, stores them on
 * the view model, then subscribes. onViewCreated observes the loading and clients LiveData. While
 * loading is true, both the run button and the search menu item are disabled.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.welrolor.FdbClientInfo
import app.ui.FdbClientAdapter
import com.melberel.pelvato.R
import app.databinding.SwitchClientBinding
import pelmenix.ClientOptionDialog
import app.host.MainHostActivity
import java.util.Locale
import app.solvoto.HostInfoProvider
import app.solvoto.SwitchClientViewModel
import app.viewmodel.DeviceViewModelFactory
import app.viewmodel.DeviceType

class SwitchClientFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The factory casts the activity to MainHostActivity, so this fragment must be hosted by that
     * activity. The view model is created on first access.
     */
    val viewModel: SwitchClientViewModel by viewModels {
        val activity = (requireActivity() as MainHostActivity)
        DeviceViewModelFactory(
            DeviceType.SwitchClient,
            requireActivity().application,
            activity.networkId,
            activity.mac,
            activity.sseApi, null
        )
    }

    /**
     * Because this is lazy, the dialog reads viewModel.portList only on first use, which is after
     * onCreateView has filled it. Later reassignments of portList are not seen by an already-built
     * dialog.
     */
    private val portDialog: ClientOptionDialog by lazy {
        val portList = viewModel.portList
        ClientOptionDialog(
            requireContext(),
            SwitchClientListener(this),
            null,
            null,
            null,
            portList
        )
    }

    lateinit var binding: SwitchClientBinding
    lateinit var mAdapter: FdbClientAdapter
    @JvmField
    var menu: Menu? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwitchClientBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        binding.llRun.setOnClickListener { portDialog.dialog.show() }
        (requireActivity() as HostInfoProvider).run {
            // A blank entry first, then every port number, then the trunk groups
            val blank = List(1) { " " }
            // If port is 4 this gives "1" to "4". If port is 0 or less, the range is empty.
            val ports = (1..port).toList().map { it.toString() }
            val trunks = if (alias.isNotEmpty()) {
                // Example: alias "t2,t1" becomes ["T1", "T2"].
                alias.uppercase(Locale.ROOT).split(",").sorted()
            } else {
                emptyList()
            }
            val portList = ArrayList<String>()
            // Example: port 2 and alias "b,a" give [" ", "1", "2", "A", "B"].
            for (list in arrayOf(blank, ports, trunks)) {
                if (list.isNotEmpty()) portList.addAll(list)
            }
            viewModel.portList = portList
        }
        mAdapter = FdbClientAdapter()
        binding.rvClient.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvClient.adapter = mAdapter
        viewModel.subscribe()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            // The dialog is not opened while loading is true. A null loading value counts as not
            // loading.
            if (viewModel.loading.value != true) portDialog.dialog.show()
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.llRun.setEnabled(!it)
            // The safe calls skip the search item until onCreateOptionsMenu has set menu.
            menu?.findItem(R.id.search)?.setEnabled(!it)
            binding.pbRun.visibility = if (it) View.VISIBLE else View.GONE
            binding.ivRun.visibility = if (it) View.GONE else View.VISIBLE
            binding.clLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.clients.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // A null result leaves the shown list unchanged. Otherwise a new copy is
                // submitted.
                val clients = arrayListOf<FdbClientInfo>()
                clients.addAll(result)
                mAdapter.submitList(clients)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Kept so the loading observer can enable or disable the search item.
        this.menu = menu
        inflater.inflate(R.menu.menu_live_clients, menu)
    }
}
