package com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail

import android.os.Bundle
import androidx.activity.viewModels
import app.callbacks.MultiCallback
import app.databinding.LanInterfaceBinding
import app.ssid.ClickDispatcher
import app.ui.GatewayLanAdapter
import app.ui.dispatch.CallbackDispatcher
import com.lorsara.util.pelvato.model.GatewayDeviceList
import gateway.detail.GatewayDetailLanInterfaceViewModel
import gateway.detail.GatewayDetailTab
import app.ui.dispatch2.CallbackDispatcher as ListObserver

/**
 * The LAN interfaces of the gateway with their subnet, DHCP use and VLAN. It opens with the
 * interfaces the detail screen passed in "config" while the view model fetches them again.
 */
class GatewayDetailLanInterfaceActivity : GatewayDetailListActivity<LanInterfaceBinding, GatewayLanAdapter>() {
    val viewModel: GatewayDetailLanInterfaceViewModel by viewModels { viewModelFactory(GatewayDetailTab.Lan) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LanInterfaceBinding.inflateScreen(layoutInflater)
        show(binding.root, binding.backView, binding.recyclerView, GatewayLanAdapter())
        binding.backView.setOnClickListener(ClickDispatcher(this, 6))
        configList<GatewayDeviceList.GatewayLanInterface>()?.let { adapter.submitList(it) }

        viewModel.vlans.observe(this, CallbackDispatcher(this, 19))
        viewModel.interfaces.observe(this, ListObserver(this, 20))
        viewModel.loading.observe(this, MultiCallback(this, 19))
    }
}
