package com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.callbacks.MultiCallback
import app.dashboard.handlers.TargetActionClickListener
import app.databinding.DhcpLeaseBinding
import app.ssid.ClickDispatcher
import app.ui.DhcpLeaseAdapter
import app.ui.dispatch.CallbackDispatcher
import com.lorsara.util.pelvato.model.GatewayDeviceList
import com.melberel.pelvato.R
import gateway.detail.DhcpLeaseSearchListener
import gateway.detail.GatewayDetailDhcpLeaseViewModel
import gateway.detail.GatewayDetailTab
import app.ui.dispatch2.CallbackDispatcher as StateObserver

/**
 * The DHCP leases of the gateway, one row a client, which a keyword filters by host name. It opens
 * with the leases the detail screen passed in "config" and fetches them again on refresh.
 */
class GatewayDetailDhcpLeaseActivity : GatewayDetailListActivity<DhcpLeaseBinding, DhcpLeaseAdapter>() {
    val viewModel: GatewayDetailDhcpLeaseViewModel by viewModels { viewModelFactory(GatewayDetailTab.DhcpLease) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DhcpLeaseBinding.inflate(layoutInflater)
        show(binding.root, binding.toolbar, binding.recyclerView, DhcpLeaseAdapter())

        binding.backView.setOnClickListener { finish() }
        binding.searchButton.setOnClickListener { showSearchBar(true) }
        binding.refreshButton.setOnClickListener(TargetActionClickListener(this, 16))
        binding.cancelView.setOnClickListener(ClickDispatcher(this, 5))
        binding.searchView.setOnQueryTextListener(DhcpLeaseSearchListener(this))

        viewModel.leaseData.observe(this, CallbackDispatcher(this, 18))
        viewModel.searchQuery.observe(this, MultiCallback(this, 18))
        viewModel.loading.observe(this, StateObserver(this, 19))

        val leases = configList<GatewayDeviceList.DhcpLeaseInterface>()
        if (leases != null) {
            viewModel.mutableInterfaces.value = leases
        } else {
            loadLeases(true)
        }
    }

    /** Fetches the leases again, with the loading overlay shown when [showLoading]. */
    fun loadLeases(showLoading: Boolean) {
        viewModel.getAPI()
        if (!showLoading) {
            viewModel.loading.value = false
        }
    }

    /** Shows the search bar in place of the title bar, or the title bar again. */
    fun showSearchBar(show: Boolean) {
        binding.searchBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.toolbar.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            binding.searchView.isIconified = false
            binding.searchView.requestFocus()
        }
    }

    /** Shows the clients of [leases] whose host name holds [keyword], with their count. */
    fun search(leases: List<GatewayDeviceList.DhcpLeaseInterface>?, keyword: String?) {
        val count = adapter.submitFilteredList(leases, keyword)
        binding.countText.text = "$count ${getString(R.string.Live_Clients_Unit)}"
    }

    fun updateLeaseList(leases: List<GatewayDeviceList.DhcpLeaseInterface>?, keyword: String?) {
        search(leases, keyword)
    }
}
