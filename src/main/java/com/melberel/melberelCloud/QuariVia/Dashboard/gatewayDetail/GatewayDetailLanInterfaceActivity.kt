package com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.FragmentHostActivity
import app.callbacks.MultiCallback
import app.databinding.LanInterfaceBinding
import app.ssid.ClickDispatcher
import app.ui.GatewayLanAdapter
import app.ui.dispatch.CallbackDispatcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorsara.util.pelvato.model.GatewayDeviceList
import gateway.detail.GatewayDetailLanInterfaceViewModel
import gateway.detail.GatewayDetailTab
import gateway.detail.GatewayViewModelFactory
import app.ui.dispatch2.CallbackDispatcher as ListObserver

/**
 * The LAN interfaces of the gateway with their subnet, DHCP use and VLAN. It opens with the
 * interfaces the detail screen passed in "config" while the view model fetches them again.
 */
class GatewayDetailLanInterfaceActivity : FragmentHostActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: LanInterfaceBinding

    lateinit var adapter: GatewayLanAdapter

    val viewModel: GatewayDetailLanInterfaceViewModel by viewModels {
        GatewayViewModelFactory(
            GatewayDetailTab.Lan, application,
            intent.getStringExtra("orgId") ?: "",
            intent.getStringExtra("hvId") ?: "",
            intent.getStringExtra("networkId") ?: "",
            intent.getStringExtra("deviceId") ?: ""
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LanInterfaceBinding.inflateScreen(layoutInflater)
        setContentView(binding.root)
        applyStatusBarPadding(binding.backView, true)

        adapter = GatewayLanAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.backView.setOnClickListener(ClickDispatcher(this, 6))

        try {
            val interfaces: List<GatewayDeviceList.GatewayLanInterface>? = Gson().fromJson(
                intent.getStringExtra("config"),
                object : TypeToken<List<GatewayDeviceList.GatewayLanInterface>>() {}.type
            )
            interfaces?.let { adapter.submitList(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.vlans.observe(this, CallbackDispatcher(this, 19))
        viewModel.interfaces.observe(this, ListObserver(this, 20))
        viewModel.loading.observe(this, MultiCallback(this, 19))
    }
}
