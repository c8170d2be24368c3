/*
 * Shows a diagnostic screen with two channel-utilization band views, a scan control, a zoom
 * control, a band radio group and a loading area. The view model is built lazily from the host
 * activity's "mac" and "networkId" intent extras and the service that MainHostActivity provides.
 * onCreateView inflates the layout, looks up every required child, assembles the binding, wires
 * the listeners and sizes both band views. onViewCreated then subscribes four view-model streams
 * to handlers tied to the view lifecycle. Listeners and observers receive the fragment plus a
 * number, so each wiring step depends on the binding already existing.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.callbacks.MultiCallback
import app.databinding.ChannelUtilizationBinding
import app.dashboard.ActivityActionClickListener
import app.diag.DialogConfirmListener
import app.dashboard.DispatchClickListener
import app.dialog.RegularDialog
import app.diag.ChannelRangeCallback
import app.diag.DiagChannelUtilizationViewModel
import app.diag.RadioGroupListener
import app.ui.callback.EventRelay
import app.ui.dispatch2.CallbackDispatcher
import app.ui.dispatch.CallbackDispatcher as StateObserver
import app.dashboard.ClickDispatcher
import app.viewmodel.DolphinViewModelFactory
import bitmap.transcode.ViewFinder
import com.melberel.melberelCloud.view.ChannelUtilizationBand24View
import com.melberel.melberelCloud.view.ChannelUtilizationBand5View
import com.melberel.pelvato.R
import app.host.MainHostActivity
import my.util.EzmUtils

class DiagChannelUtilizationFragment : Fragment() {

    /**
     * The factory lambda runs only on the first read of viewModel. Absent extras become empty
     * strings. A host that is not MainHostActivity makes the cast throw ClassCastException.
     */
    val viewModel: DiagChannelUtilizationViewModel by viewModels {
        val mac = requireActivity().intent.getStringExtra("mac") ?: ""
        val networkId =
            requireActivity().intent.getStringExtra("networkId") ?: ""
        val connection = (requireActivity() as MainHostActivity).getDolphinService()
        DolphinViewModelFactory(requireActivity().application, networkId, mac, connection)
    }

    /**
     * The binding is assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChannelUtilizationBinding
    /**
     * The dialog is built on first access and needs an attached fragment for requireContext and
     * getString. setCancelableFlag(true) lets the user dismiss it without choosing either button.
     */
    val noteDialog by lazy {
        RegularDialog(
            requireContext(),
            getString(R.string.Note),
            getString(R.string.channel_utilization_note),
            getString(R.string.Continue),
            ClickDispatcher(this, 14),
            getString(R.string.Cancel)
        )
            .apply { setCancelableFlag(true) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_diag_channel_utilization, container, false)
        // Local helper that builds the exception message from the full resource name of the
        // missing id, so a broken layout reports which view is absent.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // The nullable cast lets a missing view reach the elvis and throw, while a view of the
        // wrong type throws ClassCastException at the cast itself.
        val band24 = ViewFinder.findChildViewById(view, R.id.band24) as ChannelUtilizationBand24View?
            ?: throw missingView(R.id.band24)
        val band5 = ViewFinder.findChildViewById(view, R.id.band5) as ChannelUtilizationBand5View?
            ?: throw missingView(R.id.band5)
        val clLoading = ViewFinder.findChildViewById(view, R.id.cl_loading) as ConstraintLayout?
            ?: throw missingView(R.id.cl_loading)
        val ivScan = ViewFinder.findChildViewById(view, R.id.iv_scan) as ImageView?
            ?: throw missingView(R.id.iv_scan)
        val ivZoomIn = ViewFinder.findChildViewById(view, R.id.iv_zoomIn) as ImageView?
            ?: throw missingView(R.id.iv_zoomIn)
        val llScan = ViewFinder.findChildViewById(view, R.id.ll_scan) as LinearLayout?
            ?: throw missingView(R.id.ll_scan)
        val llUtilization = ViewFinder.findChildViewById(view, R.id.ll_utilization) as LinearLayout?
            ?: throw missingView(R.id.ll_utilization)
        val pbScan = ViewFinder.findChildViewById(view, R.id.pb_scan) as ProgressBar?
            ?: throw missingView(R.id.pb_scan)
        val radioGroup = ViewFinder.findChildViewById(view, R.id.radio_group) as RadioGroup?
            ?: throw missingView(R.id.radio_group)
        val rb24 = ViewFinder.findChildViewById(view, R.id.rb_24) as RadioButton?
            ?: throw missingView(R.id.rb_24)
        val rb5 = ViewFinder.findChildViewById(view, R.id.rb_5) as RadioButton?
            ?: throw missingView(R.id.rb_5)
        val title = ViewFinder.findChildViewById(view, R.id.title) as TextView?
            ?: throw missingView(R.id.title)
        val tvLastUpdated = ViewFinder.findChildViewById(view, R.id.tv_last_updated) as TextView?
            ?: throw missingView(R.id.tv_last_updated)
        // The root view is cast to ConstraintLayout, so changing the layout's root type breaks
        // this line.
        binding = ChannelUtilizationBinding(
            view as ConstraintLayout, band24, band5, clLoading, ivScan, ivZoomIn, llScan,
            llUtilization, pbScan, radioGroup, rb24, rb5, title, tvLastUpdated
        )

        // the number passed with the fragment selects the action of the shared listener class
        radioGroup.setOnCheckedChangeListener(RadioGroupListener(this, ZERO))
        binding.llScan.setOnClickListener(ActivityActionClickListener(this, 17))
        binding.ivZoomIn.setOnClickListener(DispatchClickListener(this, 20))

        // One callback instance serves both band views.
        val itemClickListener = ChannelRangeCallback(this)
        (binding.band24View as ChannelUtilizationBand24View).setOnItemClickListener(itemClickListener)
        (binding.band5View as ChannelUtilizationBand5View).setOnItemClickListener(itemClickListener)

        // set width to the screen width minus 32dp
        val width = Resources.getSystem().displayMetrics.widthPixels -
                EzmUtils.convertDPtoPixel(requireContext(), 32F)
        // The layout params are changed in place before the first layout pass, so both band views
        // measure at this width. For example, 1080 system pixels minus a 96-pixel conversion gives
        // 984. The width comes from system display metrics, not from this fragment's container.
        binding.band24View.layoutParams.width = width
        binding.band5View.layoutParams.width = width

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate handlers.
        viewModel.channelUtilization.observe(viewLifecycleOwner, StateObserver(this, 5))
        viewModel.axisRange.observe(viewLifecycleOwner, CallbackDispatcher(this, 8))
        viewModel.loading.observe(viewLifecycleOwner, EventRelay(this, 9))
        viewModel.zoomEnabled.observe(viewLifecycleOwner, MultiCallback(this, 4))
    }

    companion object {
        /**
         * ZERO is the number handed to RadioGroupListener for the band radio group.
         */
        const val ZERO = 0
    }
}
