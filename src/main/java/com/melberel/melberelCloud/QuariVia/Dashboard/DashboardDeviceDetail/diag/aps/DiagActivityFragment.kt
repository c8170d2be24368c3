/*
 * Shows a device diagnostics screen built from four WebViews, each loading a bundled HTML page
 * with its own WebViewClient. A DiagActivityViewModel is created through DeviceViewModelFactory
 * from the host activity's network id, MAC and SSE API. onCreateView binds the layout first, then
 * attaches click listeners and starts the pages, because both steps read the binding.
 * onViewCreated seeds the two radio selections and then subscribes fragment-held observers to the
 * view model's LiveData streams.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.click.ClickDispatcher
import com.melberel.pelvato.R
import app.dashboard.ActivityActionClickListener
import app.databinding.DiagActivityFragmentBinding
import app.diag.ChannelWebViewClient
import app.diag.CpuWebViewClient
import app.diag.DiagActivityViewModel
import app.diag.DiagChannelObserver
import app.diag.DiagRadioObserver
import app.diag.MemoryWebViewClient
import app.diag.ThroughputWebViewClient
import app.ui.dispatch2.CallbackDispatcher as EventObserver
import app.ui.dispatch.CallbackDispatcher as LiveDataObserver
import app.host.MainHostActivity
import app.dolphin.SseNetworkClient
import app.viewmodel.DeviceViewModelFactory
import app.viewmodel.DeviceType

class DiagActivityFragment : Fragment() {
    
    lateinit var binding: DiagActivityFragmentBinding
    
    /**
     * Created lazily on first access, so that access must happen while the fragment is attached.
     * The factory casts the activity to MainHostActivity, so hosting this fragment in any other
     * activity throws ClassCastException. The view model outlives configuration changes, which
     * keeps the radio selections across rotation.
     */
    val activityViewModel: DiagActivityViewModel by viewModels {
        DeviceViewModelFactory(
            DeviceType.DiagActivity,
            requireActivity().application,
            (requireActivity() as MainHostActivity).networkId,
            (requireActivity() as MainHostActivity).mac,
            (requireActivity() as MainHostActivity).sseApi, null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so touching it before this method runs throws
        // UninitializedPropertyAccessException.
        val view = inflater.inflate(R.layout.fragment_diag_activity, container, false)
        
        // Initialize ViewBinding
        binding = DiagActivityFragmentBinding.bind(view)
        
        // Set up UI interactions
        setupUI()
        // Each page starts loading as soon as the view is created, before any observer in
        // onViewCreated is attached.
        setupWebViews()
        
        return binding.root
    }
    
    private fun setupUI() {
        // The throughput radio label and its option icon share one click listener
        val throughputClickListener = ClickDispatcher(this, 14)
        binding.tvThroughputRadio.setOnClickListener(throughputClickListener)
        binding.ivThroughputOption.setOnClickListener(throughputClickListener)
        
        // The channel radio label and its option icon share one click listener
        val channelClickListener = ActivityActionClickListener(this, 16)
        binding.tvChannelRadio.setOnClickListener(channelClickListener)
        binding.ivChannelOption.setOnClickListener(channelClickListener)
    }
        
        
    private fun setupWebViews() {
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.background_layout)

        createWebView(binding.wvCpu, backgroundColor, "file:///android_asset/device_realtime_percentage.html", CpuWebViewClient(this))
        createWebView(binding.wvMemory, backgroundColor, "file:///android_asset/device_realtime_memory.html", MemoryWebViewClient(this))
        createWebView(binding.wvThroughput, backgroundColor, "file:///android_asset/device_realtime_throughput.html", ThroughputWebViewClient(this))
        createWebView(binding.wvChannel, backgroundColor, "file:///android_asset/device_realtime_channel.html", ChannelWebViewClient(this))
    }
        
        
    /**
     * The background colour is set before loading so the empty area matches the layout until the
     * page draws. JavaScript is enabled because the chart pages need it. The client is assigned
     * before loadUrl, so it receives that load's callbacks.
     */
    private fun createWebView(webView: WebView, backgroundColor: Int, assetFile: String, client: WebViewClient) =
        webView.run {
            setBackgroundColor(backgroundColor)
            settings.javaScriptEnabled = true
            webViewClient = client
            loadUrl(assetFile)
        }
        
    
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize radio types based on current values
        val throughputRadio = activityViewModel.throughputRadio.value ?: SseNetworkClient.RadioBand.Radio5g
        val channelRadio = activityViewModel.channelRadio.value ?: SseNetworkClient.RadioBand.Radio5g
        activityViewModel.setRadioTypes(throughputRadio, channelRadio)
        
        // Both radio selections are handled by the same observer
        val radioObserver = DiagRadioObserver(this, 0)
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // never update a stale binding.
        activityViewModel.throughputRadio.observe(viewLifecycleOwner, radioObserver)
        activityViewModel.channelRadio.observe(viewLifecycleOwner, radioObserver)
        
        activityViewModel.cpuData.observe(viewLifecycleOwner, DiagChannelObserver(this, 0))
        activityViewModel.refreshEvents.observe(viewLifecycleOwner, EventObserver(this, 7))
        activityViewModel.throughputEvents.observe(viewLifecycleOwner, LiveDataObserver(this, 4))
        activityViewModel.memoryRadio.observe(viewLifecycleOwner, DiagRadioObserver(this, 1))
        activityViewModel.channelData.observe(viewLifecycleOwner, DiagChannelObserver(this, 1))
    }
    
    companion object {
        const val ZERO_VALUE = 0
    }
}
