/*
 * Shows a switch traceroute as a chart in a WebView next to a hop table, both filled from
 * TracerouteViewModel. onCreateView inflates the layout, wraps its views in ViewRefs, connects
 * click, text and touch listeners to dispatcher objects and loads a local HTML page. onViewCreated
 * then subscribes dispatchers to the view model's LiveData. updateTraceRoute sends chart JSON to
 * the page, shows or hides the table and last-update label, and rebuilds the table's widths,
 * heights and cells. binding and adapter are lateinit and set only in onCreateView, so anything
 * that touches them must run after it.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.Layout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.callback.EventRelay
import app.click.ClickDispatcher as RowClickDispatcher
import com.melberel.pelvato.R
import com.evrencoskun.tableview.TableView
import app.host.MainHostActivity
import app.host.TraceRouteJsInterface
import compat.ThemeResources
import app.dashboard.ClickDispatcher
import app.dashboard.DispatchClickListener
import app.databinding.ViewRefs
import app.diag.TracerouteViewModel
import app.ui.dispatch2.CallbackDispatcher
import app.ui.dispatch.WebScriptHelper
import my.data.TracerouteRecord
import app.solvoto.TraceRouteObserver
import app.solvoto.TraceRouteRowCallback
import app.solvoto.TraceRouteTextWatcher
import app.solvoto.TraceRouteTooltipHandler
import app.solvoto.TraceRouteTouchListener
import app.solvoto.TraceRouteWebViewClient
import app.ui.TracerouteAdapter
import app.ui.dispatch.CallbackDispatcher as RecordDispatcher
import app.viewmodel.DeviceViewModelFactory
import app.viewmodel.DeviceType
import bitmap.transcode.ViewFinder

class SwitchTraceRouteFragment : Fragment() {

    lateinit var binding: ViewRefs
    /**
     * Created lazily on first access, and the factory casts the activity to MainHostActivity, so
     * this fragment must be hosted there or that first access throws ClassCastException.
     */
    val viewModel: TracerouteViewModel by viewModels{
        DeviceViewModelFactory(
            DeviceType.Traceroute,
            requireActivity().application,
            (requireActivity() as MainHostActivity).networkId,
            (requireActivity() as MainHostActivity).mac,
            (requireActivity() as MainHostActivity).sseApi, null
        )
    }
    lateinit var adapter: TracerouteAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_switch_trace_route, container, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun requireChild(id: Int): View {
            return ViewFinder.findChild(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each cast throws ClassCastException if the layout gives that ID a different view type.
        val clHost = requireChild(R.id.cl_host) as ConstraintLayout
        val clLoading = requireChild(R.id.cl_loading) as ConstraintLayout
        val etHost = requireChild(R.id.et_host) as EditText
        val half = requireChild(R.id.half) as Guideline
        val hop = requireChild(R.id.hop) as TextView
        val ivHopOption = requireChild(R.id.iv_hop_option) as ImageView
        val ivTrace = requireChild(R.id.iv_trace) as ImageView
        val llContent = requireChild(R.id.ll_content) as LinearLayout
        val llTrace = requireChild(R.id.ll_trace) as LinearLayout
        val pbTrace = requireChild(R.id.pb_trace) as ProgressBar
        val tableView = requireChild(R.id.table_view) as TableView
        val tvHop = requireChild(R.id.tv_hop) as TextView
        val tvLastUpdate = requireChild(R.id.tv_last_update) as TextView
        val wvTraceroute = requireChild(R.id.wv_traceroute) as WebView
        // The root view itself must be a ConstraintLayout for this cast to succeed.
        binding = ViewRefs(
            view as ConstraintLayout, clHost, clLoading, etHost, half, hop, ivHopOption, ivTrace,
            llContent, llTrace, pbTrace, tableView, tvHop, tvLastUpdate, wvTraceroute, 1
        )

        // One dispatcher instance is shared by textTwo and imageOne, so clicking either one takes
        // the same path.
        val clickEvent = RowClickDispatcher(this,ZERO_INDEX + 20)
        binding.layoutFour.setOnClickListener(ClickDispatcher(this,ZERO_INDEX + 18))
        (binding.editText as EditText).addTextChangedListener(TraceRouteTextWatcher(this))
        binding.textTwo.setOnClickListener(clickEvent)
        binding.imageOne.setOnClickListener(clickEvent)
        (binding.editText as EditText).setOnTouchListener(TraceRouteTouchListener(this))
        binding.layoutThree.setOnClickListener(DispatchClickListener(this, ZERO_INDEX + 28))
        // Runs after binding is assigned, because setupWebView reads binding.webView.
        setupWebView()

        // The adapter is attached here once and later refilled by updateTraceRoute, which relies
        // on this lateinit already being set.
        adapter =TracerouteAdapter()
        (binding.tableView as TableView).setTableViewListener(TraceRouteRowCallback(this))
        (binding.tableView as TableView).selectionHandler.isShadowEnabled = false
        (binding.tableView as TableView).setAdapter(adapter)

        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on; loading and pageReady use separate TraceRouteObserver
        // instances with indices 0 and 1.
        viewModel.loading.observe(viewLifecycleOwner, TraceRouteObserver(this, ZERO_INDEX + 0))
        viewModel.host.observe(viewLifecycleOwner, EventRelay(this, ZERO_INDEX + 19))
        viewModel.maxHop.observe(viewLifecycleOwner, CallbackDispatcher(this,ZERO_INDEX + 15))
        viewModel.record.observe(viewLifecycleOwner, RecordDispatcher(this,ZERO_INDEX + 12))
        viewModel.pageReady.observe(viewLifecycleOwner, TraceRouteObserver(this, ZERO_INDEX + 1))
    }

    fun clearTableSelection() {
        val tableView = binding.tableView as TableView
        // A row position of 0 or more means a row is selected; the reset to -1 below makes a
        // second call do nothing.
        if(tableView.selectionHandler.selectedRowPosition >= ZERO_INDEX) {
            (binding.webView as WebView).evaluateJavascript("closeTooltip();", null)
            tableView.selectionHandler.clearSelection()
            tableView.selectionHandler.selectedRowPosition = -1
            tableView.selectionHandler.selectedColumnPosition = -1
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTraceRoute(record: TracerouteRecord) {
        val topojson: String = viewModel.buildChartJson()
        WebScriptHelper.evaluate("update(",
            topojson, ");",
        binding.webView as WebView,
            null)
        // The label uses INVISIBLE so it keeps its space, while the table uses GONE and gives up
        // its space when there are no hops.
        binding.textThree.visibility = if (record.routeList.isEmpty()) { View.INVISIBLE } else {
            View.VISIBLE }
        (binding.tableView as TableView).visibility = if (record.routeList.isEmpty()) { View.GONE } else {
            View.VISIBLE }
        binding.textThree.text = "${getString(R.string.Last_Update)} ${record.dateString}"

        clearTableSelection()

        // Row numbers are built from the view model's current record, not from the record
        // argument; for 3 hops this gives [1, 2, 3], and a null record gives an empty list.
        val indexS = viewModel.record.value?.routeList?.let { List(it.size) { index -> index + 1 } }?:emptyList()
        val headerList = listOf(getString(R.string.hop_ip), getString(R.string.hop_name),
            getString(R.string.min_latency), getString(R.string.max_latency), getString(R.string.avg_latency))
        val itemRows: List<List<String>> = viewModel.getRouteTableData()

        val paint = TextPaint().apply {
            textSize = 16f
        }
        val padding = 28
        // Columns 0 and 1 are sized to the longest line among their cells, falling back to the
        // header text only when there are no rows; the other columns are sized to the header.
        // Every row therefore needs at least two entries. Example: a measured width of 100 plus
        // padding 28 gives 128, which becomes 256 at density 2.0.
        val widths = headerList.mapIndexed { index, str ->
            when(index) {
                0, 1 -> dpToPx(Layout.getDesiredWidth(
                        findWidestText(str, itemRows.map { it[index] }), paint).toInt()+padding)
                else -> dpToPx(Layout.getDesiredWidth(str, paint).toInt()+padding)
            }
        }

        // Clearing first replaces the previous update's sizes instead of adding to them; both
        // lists are filled before setAllItems uses them.
        adapter.widths.clear()
        adapter.widths.addAll(widths)

        adapter.heights.clear()
        adapter.heights.addAll(viewModel.getHopWidths())

        adapter.setAllItems(headerList , indexS, itemRows)
    }


    // Function to find the widest text in a list of strings
    fun findWidestText(defaultString: String, itemList: List<String>): String {
        return itemList.map { item ->
            item.split("\n")
                .maxByOrNull { it.length }
        }.maxByOrNull { it?.length?:ZERO_INDEX }?:defaultString
    }

    /**
     * Scales by display density and truncates toward zero, so 50 at density 2.625 gives 131.
     */
    fun dpToPx(dp: Int): Int {
        val density: Float = requireContext().resources.displayMetrics.density
        return (dp * density).toInt()
    }

    companion object{
        /**
         * Added to every dispatcher index, so ZERO_INDEX + 18 is simply 18.
         */
        const val ZERO_INDEX = 0

        @JvmStatic
        fun showTooltip3(fragment: SwitchTraceRouteFragment, index: Int) {
            (fragment.binding.webView as WebView).evaluateJavascript("showTooltip($index);", null)
        } }

    private fun SwitchTraceRouteFragment.setupWebView() {
        val color = ThemeResources.ColorResolver.resolve(requireContext(), R.color.background_layout)
        val webView2 = binding.webView as WebView
        // This switch applies to every WebView in the process and is enabled only when the app is
        // built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        webView2.setBackgroundColor(color)
        webView2.settings.javaScriptEnabled = true
        webView2.webViewClient = TraceRouteWebViewClient(this)
        // The interface is added before loadUrl, so the page can reach it under the name "Android"
        // from its first load.
        webView2.addJavascriptInterface(
            TraceRouteJsInterface(
                TraceRouteTooltipHandler(this)
            ), "Android"
        )
        webView2.loadUrl("file:///android_asset/traceroute.html")
    }
}
