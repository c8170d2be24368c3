package com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.FragmentHostActivity
import app.callbacks.MultiCallback
import app.databinding.IncludedProgressBinding
import app.databinding.StateProvider
import app.databinding.TrafficChartBinding
import app.ssid.ClickDispatcher
import app.ssid.DispatchClickListener
import app.ui.callback.EventRelay
import app.ui.dispatch2.CallbackDispatcher
import com.lorsara.util.pelvato.model.NetworkGatewayTraffic
import com.melberel.pelvato.R
import gateway.detail.GatewayDetailNetworkPerformanceViewModel
import gateway.detail.GatewayDetailTab
import gateway.detail.NetworkPerformanceCallback
import my.util.EzmUtils
import my.util.WebviewFetcher
import org.json.JSONArray
import org.json.JSONObject
import java.util.TimeZone

/**
 * Throughput and latency of the gateway's WAN1 and WAN2 over the last day, week or month, each
 * drawn in its own chart card.
 */
class GatewayDetailNetworkPerformanceActivity : FragmentHostActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: StateProvider

    val viewModel: GatewayDetailNetworkPerformanceViewModel by viewModels { viewModelFactory(GatewayDetailTab.NetworkPerformance) }

    private lateinit var throughputChart: WebviewFetcher<NetworkGatewayTraffic>
    private lateinit var latencyChart: WebviewFetcher<NetworkGatewayTraffic>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_gateway_detail_network_performance, null) as ConstraintLayout
        val period = IncludedProgressBinding.bind(root.findViewById<View>(R.id.layout_date)!!)
        val throughput = TrafficChartBinding.bind(root.findViewById<View>(R.id.layout_throughput)!!)
        val latency = TrafficChartBinding.bind(root.findViewById<View>(R.id.layout_latency)!!)
        binding = StateProvider(root, root.findViewById<TextView>(R.id.iv_back), period, throughput, latency)
        setContentView(root)
        applyStatusBarPadding(root.findViewById(R.id.toolbar), true)

        throughput.title.text = getString(R.string.Throughput)
        latency.title.text = getString(R.string.Latency)
        period.dayText.text = getString(R.string.Last_24h)
        period.weekText.text = getString(R.string.Last_7d)
        period.monthText.text = getString(R.string.Last_30d)
        val periodClick = DispatchClickListener(this, 6)
        period.dayText.setOnClickListener(periodClick)
        period.weekText.setOnClickListener(periodClick)
        period.monthText.setOnClickListener(periodClick)
        binding.backView.setOnClickListener(ClickDispatcher(this, 7))

        throughputChart = chart(throughput.webView, EzmUtils.TrafficMode.throughput)
        latencyChart = chart(latency.webView, EzmUtils.TrafficMode.latency)

        viewModel.throughput.observe(this, MultiCallback(this, 20))
        viewModel.latency.observe(this, EventRelay(this, 27))
        viewModel.period.observe(this, CallbackDispatcher(this, 21))
        viewModel.isLoading.observe(this, NetworkPerformanceCallback(this))
    }

    private fun chart(webView: WebView, mode: EzmUtils.TrafficMode) =
        object : WebviewFetcher<NetworkGatewayTraffic>(webView, "file:///android_asset/dashboard_traffic_gw.html") {
            override fun parseData(jsonData: NetworkGatewayTraffic): String = chartJson(jsonData, mode)
        }

    /** Draws the traffic of one mode in its card; the card's progress bar hides once drawn. */
    fun showTraffic(mode: EzmUtils.TrafficMode, traffic: NetworkGatewayTraffic?) {
        traffic ?: return
        val fetcher = if (mode == EzmUtils.TrafficMode.latency) latencyChart else throughputChart
        fetcher.loadData(traffic, NetworkPerformanceCallback(this))
    }

    fun showLoading(loading: Boolean) {
        val visibility = if (loading) View.VISIBLE else View.GONE
        (binding.throughputCard as TrafficChartBinding).progressBar.visibility = visibility
        (binding.latencyCard as TrafficChartBinding).progressBar.visibility = visibility
    }

    fun setPeriodSelected(view: TextView, selected: Boolean) {
        view.isSelected = selected
        view.setTextColor(getColor(if (selected) R.color.colorPrimary else R.color.textColorSecondary))
    }

    /**
     * The chart of one mode from relation_gw.json: a label a sample, and for WAN1 and WAN2 the
     * upload plus download of the sample, or its latency in ms; a WAN missing from a sample
     * leaves a gap.
     */
    private fun chartJson(traffic: NetworkGatewayTraffic, mode: EzmUtils.TrafficMode): String {
        val json = JSONObject(EzmUtils.loadJSONFromAsset(this, "relation_gw.json"))
        val zone = TimeZone.getDefault()
        val labels = JSONArray()
        val wan1 = JSONArray()
        val wan2 = JSONArray()
        if (mode == EzmUtils.TrafficMode.latency) {
            for (sample in traffic.latencyList.orEmpty()) {
                labels.put(EzmUtils.getTrafficTime(sample.time, zone))
                val interfaces = sample.interfaces.orEmpty()
                wan1.put(interfaces.find { it.id.equals("wan1", true) }?.latency ?: JSONObject.NULL)
                wan2.put(interfaces.find { it.id.equals("wan2", true) }?.latency ?: JSONObject.NULL)
            }
        } else {
            for (sample in traffic.throughputList.orEmpty()) {
                labels.put(EzmUtils.getTrafficTime(sample.time, zone))
                val interfaces = sample.interfaces.orEmpty()
                wan1.put(interfaces.find { it.id.equals("wan1", true) }?.let { it.upload + it.download } ?: JSONObject.NULL)
                wan2.put(interfaces.find { it.id.equals("wan2", true) }?.let { it.upload + it.download } ?: JSONObject.NULL)
            }
        }
        json.getJSONObject("titles").put("label_traffic", getString(if (mode == EzmUtils.TrafficMode.latency) R.string.Latency else R.string.Throughput))
        json.put("config", JSONObject().put("labels", labels))
        json.getJSONObject("wan1").put("data", wan1)
        json.getJSONObject("wan2").put("data", wan2)
        return json.toString()
    }
}
