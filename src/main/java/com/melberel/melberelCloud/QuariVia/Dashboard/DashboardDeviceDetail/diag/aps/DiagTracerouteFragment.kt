/*
 * Shows a traceroute result as a chart in a local web page and as a table, and lets the user edit
 * the host, choose a max hop count and start a trace. onCreateView looks up each child view,
 * builds the ViewRefs binding, wires the listeners, creates the adapter and loads the chart page.
 * onViewCreated then observes the view model, and every record is drawn through bindRecord. The
 * table and the chart tooltip share one selection: clearSelection closes the tooltip and resets
 * the table, and showTooltip2 opens the tooltip for a row. binding and adapter are lateinit, so
 * callers must wait until onCreateView has run.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps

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
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.melberel.pelvato.R
import com.evrencoskun.tableview.TableView
import compat.ThemeResources
import app.databinding.ViewRefs
import app.diag.TracerouteTableListener
import app.diag.TracerouteViewModel
import app.diag.TracerouteWebViewClient
import app.host.MainHostActivity
import app.host.TraceRouteJsInterface
import app.diag.TracerouteTooltipListener
import app.click.ClickDispatcher
import app.dashboard.DispatchClickListener
import my.data.TracerouteRecord
import app.ui.TracerouteAdapter
import bitmap.transcode.ViewFinder as ViewLookup
import app.viewmodel.DeviceViewModelFactory
import app.viewmodel.DeviceType

class DiagTracerouteFragment : Fragment() {

    lateinit var binding: ViewRefs
    /**
     * Built lazily on first access from the network id, mac and SSE API held by the host activity.
     * If that activity is not a MainHostActivity, the cast throws ClassCastException.
     */
    val viewModel: TracerouteViewModel by viewModels {
        val networkId = (requireActivity() as MainHostActivity).getNetworkId()
        val mac = (requireActivity() as MainHostActivity).getMac()
        val sseApi = (requireActivity() as MainHostActivity).getSseApi()
        DeviceViewModelFactory(
            DeviceType.Traceroute,
            requireActivity().application,
            networkId,
            mac,
            sseApi, null
        )
    }
    lateinit var adapter: TracerouteAdapter

    fun clearSelection() {
        // This runs only when a row is selected. Because row and column are reset to -1, a second
        // call does nothing.
        if ((binding.tableView as TableView).selectionHandler.selectedRowPosition >= 0) {
            (binding.webView as WebView).evaluateJavascript("closeTooltip();", null)

            with(binding.tableView as TableView) {
                selectionHandler.clearSelection()
                selectionHandler.selectedRowPosition = -1
                selectionHandler.selectedColumnPosition = -1
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindRecord(record: TracerouteRecord) {
        // The chart JSON comes from the view model's state, not from the record argument, and is
        // passed inline as the argument of the page's update function.
        val chartJson = viewModel.buildChartJson()
        (binding.webView as WebView).evaluateJavascript("update($chartJson);", null)
        // With no routes, the date text goes INVISIBLE and keeps its space, while the table goes
        // GONE and gives its space up.
        binding.textThree.visibility = if (record.routeList.isEmpty()) View.INVISIBLE else View.VISIBLE
        (binding.tableView as TableView).visibility = if (record.routeList.isEmpty()) View.GONE else View.VISIBLE
        binding.textThree.text = "${requireContext().getString(R.string.Last_Update)} ${record.dateString}"
        clearSelection()
        // Row headers are 1-based hop numbers sized from viewModel.record, not from the parameter.
        // Three routes give [1, 2, 3], and a null record gives an empty list.
        val rowHeaderList = (viewModel.record.value?.routeList?.size?.let {
            (1..it)
        }?.toList() ?: emptyList())
        val columnHeaderList =
            listOf(getString(R.string.hop_ip)
                , getString(R.string.hop_name)
                , getString(R.string.min_latency)
                , getString(R.string.max_latency)
                , getString(R.string.avg_latency))
        val cellList = viewModel.getRouteTableData()
        val paint = TextPaint().apply { textSize = 16f }
        // Each width is the text's desired width at a 16 pixel text size, plus 28, scaled by
        // density. For example, a width of 100 gives 128, which becomes 256 px at density 2.0. The
        // IP and name columns measure their widest cell line, and use the header only when there
        // are no cells. The latency columns measure only their header.
        val columnWidth = listOf(
            dpToPx(Layout.getDesiredWidth(findWidestText( columnHeaderList[0], cellList.map { it[0] }), paint).toInt() + 28),
            dpToPx(Layout.getDesiredWidth(findWidestText( columnHeaderList[1], cellList.map { it[1] }), paint).toInt() + 28),
            dpToPx(Layout.getDesiredWidth(columnHeaderList[2], paint).toInt() + 28),
            dpToPx(Layout.getDesiredWidth(columnHeaderList[3], paint).toInt() + 28),
            dpToPx(Layout.getDesiredWidth(columnHeaderList[4], paint).toInt() + 28),
        )
        // Widths and heights are replaced before setAllItems, so the adapter lays out the new
        // items with the new sizes.
        adapter.widths.clear()
        adapter.widths.addAll(columnWidth)

        val hopHeights = viewModel.getHopWidths()
        adapter.heights.clear()
        adapter.heights.addAll(hopHeights)
        adapter.setAllItems(columnHeaderList, rowHeaderList, cellList)
    }

    // 找出所有 cell 中最寬的一行；沒有任何 cell 時回傳欄位標題
    fun findWidestText(title: String, cells: List<String>): String {
        // 先對每個 cell 找出最寬的一行
        val longestPerCell = cells.map { cell ->
            val lines = cell.split("\n")
            // Lines are compared by character count, not by drawn width, and a tie keeps the
            // first. split always returns at least one element, so "a\nbcd" yields "bcd".
            lines.maxByOrNull { it.length }
        }

        // 從所有 cell 的最寬行中找最寬者
        return longestPerCell.maxByOrNull { it?.length ?: 0 } ?: title
    }

    /**
     * Multiplies by the screen density and truncates toward zero: 101 at 1.5 gives 151.
     * requireContext throws if the fragment is not attached.
     */
    fun dpToPx(dp: Int): Int {
        val density = requireContext().resources.displayMetrics.density
        return (dp * density).toInt()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = inflater.inflate(R.layout.fragment_diag_traceroute, container, false)
        // 依序取得必要的子 view，缺少任何一個時以其 ID 回報錯誤
        var missingId = R.id.cl_host
        // Each failed lookup returns from run early, leaving missingId on the view that was not
        // found, and control then falls through to the throw below. On success, the function
        // returns from inside this block.
        run {
            val clHost = ViewLookup.findChildViewById(b, R.id.cl_host) as ConstraintLayout? ?: return@run
            missingId = R.id.cl_loading
            val clLoading = ViewLookup.findChildViewById(b, R.id.cl_loading) as ConstraintLayout? ?: return@run
            missingId = R.id.et_host
            val etHost = ViewLookup.findChildViewById(b, R.id.et_host) as EditText? ?: return@run
            missingId = R.id.half
            val half = ViewLookup.findChildViewById(b, R.id.half) as Guideline? ?: return@run
            missingId = R.id.hop
            val hop = ViewLookup.findChildViewById(b, R.id.hop) as TextView? ?: return@run
            missingId = R.id.iv_hop_option
            val ivHopOption = ViewLookup.findChildViewById(b, R.id.iv_hop_option) as ImageView? ?: return@run
            missingId = R.id.iv_trace
            val ivTrace = ViewLookup.findChildViewById(b, R.id.iv_trace) as ImageView? ?: return@run
            missingId = R.id.ll_content
            val llContent = ViewLookup.findChildViewById(b, R.id.ll_content) as LinearLayout? ?: return@run
            missingId = R.id.ll_trace
            val llTrace = ViewLookup.findChildViewById(b, R.id.ll_trace) as LinearLayout? ?: return@run
            missingId = R.id.pb_trace
            val pbTrace = ViewLookup.findChildViewById(b, R.id.pb_trace) as ProgressBar? ?: return@run
            missingId = R.id.table_view
            val tableView = ViewLookup.findChildViewById(b, R.id.table_view) as TableView? ?: return@run
            missingId = R.id.tv_hop
            val tvHop = ViewLookup.findChildViewById(b, R.id.tv_hop) as TextView? ?: return@run
            missingId = R.id.tv_last_update
            val tvLastUpdate = ViewLookup.findChildViewById(b, R.id.tv_last_update) as TextView? ?: return@run
            missingId = R.id.wv_traceroute
            val wvTraceroute = ViewLookup.findChildViewById(b, R.id.wv_traceroute) as WebView? ?: return@run

            // Arguments are positional, so their order must match ViewRefs' constructor. The root
            // view is cast to ConstraintLayout.
            binding = ViewRefs(
                b as ConstraintLayout, clHost, clLoading, etHost, half, hop, ivHopOption, ivTrace,
                llContent, llTrace, pbTrace, tableView, tvHop, tvLastUpdate, wvTraceroute, 0
            )
            // Tapping the trace layout starts a trace.
            llTrace.setOnClickListener {
                viewModel.trace()
            }
            with(binding) {
                (editText as EditText).addTextChangedListener(
                    afterTextChanged = {
                        viewModel.hostState.value = it.toString()
                    }
                )
                // Opens the max hop picker.
                val hopOptionListener = DispatchClickListener(this@DiagTracerouteFragment, 24)
                textTwo.setOnClickListener(hopOptionListener)
                imageOne.setOnClickListener(hopOptionListener)
                // Returning false lets the touch still reach the EditText for focus and typing.
                // The selection is cleared first.
                editText.setOnTouchListener { _, _ ->
                    clearSelection()
                    false
                }
                layoutThree.setOnClickListener(ClickDispatcher(this@DiagTracerouteFragment, 17))
                val selectColor = ThemeResources.ColorResolver.getColor(requireContext(), R.color.background_layout)
                with(webView as WebView) {
                    // This is a process-wide static setting, turned on only when the app is built
                    // with the debuggable flag.
                    WebView.setWebContentsDebuggingEnabled(
                        (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    )
                    setBackgroundColor(selectColor)
                    settings.javaScriptEnabled = true
                    this.webViewClient = TracerouteWebViewClient(this@DiagTracerouteFragment)
                    // Page scripts reach the bridge as the global object "Android". Its callback
                    // receives the tapped hop and selects that hop's row in the table.
                    addJavascriptInterface(
                        TraceRouteJsInterface(TracerouteTooltipListener(this@DiagTracerouteFragment)),
                        "Android"
                    )
                    // The evaluateJavascript calls in this class rely on update, showTooltip and
                    // closeTooltip being defined by this page.
                    loadUrl("file:///android_asset/traceroute.html")
                }
                // The adapter is assigned here, before onViewCreated registers the record
                // observers that call bindRecord.
                adapter = TracerouteAdapter()
                with(binding.tableView as TableView) {
                    setTableViewListener(TracerouteTableListener(this@DiagTracerouteFragment))
                    selectionHandler.isShadowEnabled = false
                    setAdapter(adapter)
                }
                return binding.rootLayout
            }
        }
        // Reports the resource name of the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + b.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            maxHop.observe(viewLifecycleOwner) { max ->
                binding.textTwo.text = max.toString()
            }
            // setText would fire the text-changed listener again and move the cursor. The check
            // skips it when the field already shows the value.
            host.observe(viewLifecycleOwner) {
                if ((binding.editText as EditText).text.toString() != it) {
                    (binding.editText as EditText).setText(it)
                }
            }
            loading.observe(viewLifecycleOwner) {
                // Both the progress bar and the loading overlay show while loading.
                binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
                binding.layoutTwo.visibility = if (it) View.VISIBLE else View.GONE
            }
            // A record can be bound both here and from pageReady. Each bindRecord call replaces
            // the adapter's sizes and items as a whole.
            record.observe(viewLifecycleOwner, ::bindRecord)
            pageReady.observe(viewLifecycleOwner){
                // pageReady turns true once the chart page has loaded; the record is drawn then.
                if (it) record.value?.let(::bindRecord)
            }
        }
    }

    companion object {
        const val NO_POSITION = 0

        /**
         * Static for Java callers. The row index is placed directly into the script text, and
         * binding must already be initialized.
         */
        @JvmStatic
        fun showTooltip2(fragment: DiagTracerouteFragment, row: Int) {
            (fragment.binding.webView as WebView).evaluateJavascript(
                "showTooltip($row);",
                null
            )
        }
    }
}
