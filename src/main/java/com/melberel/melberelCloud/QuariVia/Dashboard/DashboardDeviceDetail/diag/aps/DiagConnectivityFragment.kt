/*
 * Shows a device's connectivity diagnostics: a speed-test panel, the selected test server and a
 * list of ping targets. The view model is built from the hosting activity's "mac" and "networkId"
 * intent extras and from services that MainHostActivity supplies. onCreateView resolves every view
 * into a binding, wires the click handlers and attaches the ping adapter. onViewCreated then
 * subscribes observers to the view model's live data. Tapping a ping row opens a bottom-sheet
 * dialog whose callbacks either rename the entry in both the adapter and the view model, or delete
 * it and restart the ping subscription.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HostedFragment
import app.callbacks.MultiCallback
import app.click.ClickDispatcher as NewPingClickDispatcher
import app.dashboard.ClickDispatcher
import app.dashboard.DispatchClickListener
import app.databinding.DiagConnectivityBinding
import app.diag.DialogConfirmListener
import app.diag.DiagConnectivityListObserver
import app.diag.DiagConnectivityStateObserver
import app.diag.DiagConnectivityViewModel
import app.host.MainHostActivity
import app.listeners.ActionClickListener
import app.listeners.DialogDismissClickListener
import app.topics.SseConfig
import app.ui.PingListAdapter
import app.ui.callback.EventRelay
import app.viewmodel.SseViewModelFactory
import bitmap.transcode.ViewFinder
import com.melberel.pelvato.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.data.PingInformation

class DiagConnectivityFragment : HostedFragment<DiagActivity>(), PingListAdapter.OnPingClickListener {
    /**
     * The factory lambda runs lazily on first access of viewModel, which first happens in
     * onViewCreated. A missing extra becomes an empty string. Hosting this fragment in an activity
     * that is not a MainHostActivity fails with ClassCastException.
     */
    val viewModel: DiagConnectivityViewModel by viewModels {
        val mac = requireActivity().intent.getStringExtra("mac") ?: ""
        val networkId = requireActivity().intent.getStringExtra("networkId") ?: ""

        val dolphin = (requireActivity() as MainHostActivity).getDolphinService()
        val sse = (requireActivity() as MainHostActivity).getSseApi()

        SseViewModelFactory(
            requireActivity().application,
            mac,
            networkId,
            dolphin,
            sse
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_STATE = 0
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DiagConnectivityBinding
    lateinit var pingAdapter: PingListAdapter
    /**
     * Receives the outcome of the ping dialog; onItemClick supplies the implementation that acts
     * on the clicked row.
     */
    interface PingDialogCallback {
        fun onNameChanged(alias: String)
        fun onHostChanged(name: String, address: String)
        fun onDeleted()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_diag_connectivity, container, false)
        // Looks up every view of the layout; the first missing one is reported by its id
        var missingId = R.id.cl_loading
        // The labeled run block returns null at the first lookup that fails. Because missingId is
        // set just before each lookup, the thrown message names that view. For example, if iv_run
        // is absent, missingId still holds R.id.iv_run when null is returned. Each assignment must
        // stay ahead of its lookup, or the wrong id is reported.
        binding = run bind@{
            val clLoading = ViewFinder.findChildViewById(view, R.id.cl_loading) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.cl_server
            val clServer = ViewFinder.findChildViewById(view, R.id.cl_server) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.download
            val download = ViewFinder.findChildViewById(view, R.id.download) as TextView?
                ?: return@bind null
            missingId = R.id.iv_country
            val ivCountry = ViewFinder.findChildViewById(view, R.id.iv_country) as ImageView?
                ?: return@bind null
            missingId = R.id.iv_download
            val ivDownload = ViewFinder.findChildViewById(view, R.id.iv_download) as ImageView?
                ?: return@bind null
            missingId = R.id.iv_run
            val ivRun = ViewFinder.findChildViewById(view, R.id.iv_run) as ImageView?
                ?: return@bind null
            missingId = R.id.iv_server_option
            val ivServerOption = ViewFinder.findChildViewById(view, R.id.iv_server_option) as ImageView?
                ?: return@bind null
            missingId = R.id.iv_upload
            val ivUpload = ViewFinder.findChildViewById(view, R.id.iv_upload) as ImageView?
                ?: return@bind null
            missingId = R.id.ll_run
            val llRun = ViewFinder.findChildViewById(view, R.id.ll_run) as LinearLayout?
                ?: return@bind null
            missingId = R.id.ll_speed_test
            val llSpeedTest = ViewFinder.findChildViewById(view, R.id.ll_speed_test) as LinearLayout?
                ?: return@bind null
            missingId = R.id.pb_download
            val pbDownload = ViewFinder.findChildViewById(view, R.id.pb_download) as ProgressBar?
                ?: return@bind null
            missingId = R.id.pb_run
            val pbRun = ViewFinder.findChildViewById(view, R.id.pb_run) as ProgressBar?
                ?: return@bind null
            missingId = R.id.pb_upload
            val pbUpload = ViewFinder.findChildViewById(view, R.id.pb_upload) as ProgressBar?
                ?: return@bind null
            missingId = R.id.rv_ping
            val rvPing = ViewFinder.findChildViewById(view, R.id.rv_ping) as RecyclerView?
                ?: return@bind null
            missingId = R.id.server
            val server = ViewFinder.findChildViewById(view, R.id.server) as TextView?
                ?: return@bind null
            missingId = R.id.tv_download
            val tvDownload = ViewFinder.findChildViewById(view, R.id.tv_download) as TextView?
                ?: return@bind null
            missingId = R.id.tv_last_update
            val tvLastUpdate = ViewFinder.findChildViewById(view, R.id.tv_last_update) as TextView?
                ?: return@bind null
            missingId = R.id.tv_new_ping
            val tvNewPing = ViewFinder.findChildViewById(view, R.id.tv_new_ping) as TextView?
                ?: return@bind null
            missingId = R.id.tv_server
            val tvServer = ViewFinder.findChildViewById(view, R.id.tv_server) as TextView?
                ?: return@bind null
            missingId = R.id.tv_upload
            val tvUpload = ViewFinder.findChildViewById(view, R.id.tv_upload) as TextView?
                ?: return@bind null
            missingId = R.id.upload
            val upload = ViewFinder.findChildViewById(view, R.id.upload) as TextView?
                ?: return@bind null
            // The inflated root is cast to ConstraintLayout, so the layout's top element must be
            // one.
            DiagConnectivityBinding(
                view as ConstraintLayout, clLoading, clServer, download,
                ivCountry, ivDownload, ivRun, ivServerOption, ivUpload,
                llRun, llSpeedTest, pbDownload, pbRun, pbUpload,
                rvPing, server, tvDownload, tvLastUpdate, tvNewPing,
                tvServer, tvUpload, upload
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        binding.llRun.setOnClickListener(DispatchClickListener(this, 21))
        // The new ping row opens the add-host dialog, and the server option opens the server list.
        binding.tvNewPing.setOnClickListener(NewPingClickDispatcher(this, 15))
        binding.ivServerOption.setOnClickListener(ClickDispatcher(this, 15))

        // isOrgNetworkAdmin decides visibility. GONE also removes the row from the layout, so only
        // admins can start the add-host dialog from here.
        binding.tvNewPing.visibility = if ((requireActivity() as MainHostActivity).isOrgNetworkAdmin()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The adapter takes this fragment as its OnPingClickListener, which is how row taps reach
        // onItemClick.
        pingAdapter = PingListAdapter(this)
        binding.rvPing.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvPing.adapter = pingAdapter

        return binding.root

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer is bound to viewLifecycleOwner. Observers stop when the view is destroyed
        // and are registered again on recreation, so updates never reach a binding from an older
        // view.
        viewModel.loading.observe(viewLifecycleOwner, DiagConnectivityListObserver(this, 0))
        viewModel.speedTestRunningLive.observe(viewLifecycleOwner,DiagConnectivityStateObserver(this, 0))
        viewModel.selectedServerLive.observe(viewLifecycleOwner, MultiCallback(this, 5))
        viewModel.speedTestRecordLive.observe(viewLifecycleOwner, EventRelay(this, 10))
        viewModel.pingTargetsLive.observe(viewLifecycleOwner, DiagConnectivityListObserver(this, 1))
        viewModel.updatedIndexLive.observe(viewLifecycleOwner,DiagConnectivityStateObserver(this, 1))
    }

    /**
     * A null information opens the dialog in add mode. A non-null one opens edit mode, with the
     * address prefilled and locked, and the delete row shown.
     */
    fun showPingDialog(listener: PingDialogCallback, information: PingInformation?) {
        val isNew = information == null
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetRoundDialog)
        dialog.setContentView(R.layout.dialog_add_host)
        dialog.findViewById<TextView>(R.id.tv_title)?.text = requireContext().getString(if (isNew) R.string.New_Ping else R.string.Edit_Ping)
        dialog.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(DialogDismissClickListener(dialog, 1))
        val positive = dialog.findViewById<TextView>(R.id.tv_positive)
        positive?.text = requireContext().getString(if (isNew) R.string.Apply else R.string.Save)
        // If either edit field is missing from the dialog layout, the method returns before
        // show(), and no dialog appears.
        val tvAddress = dialog.findViewById<EditText>(R.id.et_address) ?: return
        val tvAlias = dialog.findViewById<EditText>(R.id.et_alias) ?: return

        // In edit mode the address is shown as plain text. Its background and horizontal padding
        // are removed, while its vertical padding is kept.
        tvAddress.isEnabled = isNew
        if (!isNew) {
            tvAddress.background = null
            tvAddress.setPadding(
                0,
                tvAddress.paddingTop,
                0,
                tvAddress.paddingBottom
            )
        }
        tvAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val isEmpty = tvAddress.editableText.trim().isEmpty()
                positive?.isEnabled = !isEmpty
                positive?.alpha = if (isEmpty) 0.5f else 1.0f
            }
        })

        information?.let { info ->
            tvAddress.setText(info.host)
            tvAlias.setText(info.hostName)
        }

        // Both fields, the mode flag, the callback and the dialog go to DialogConfirmListener,
        // which acts on the values when the button is tapped.
        positive?.setOnClickListener(DialogConfirmListener(isNew,tvAddress, tvAlias, listener, dialog))

        // Only edit mode shows the delete row. The delete button's listener below is still
        // attached in both modes.
        if (!isNew) {
            dialog.findViewById<LinearLayout>(R.id.ll_delete)?.visibility = View.VISIBLE
        }
        dialog.findViewById<Button>(R.id.btn_delete)?.setOnClickListener(ActionClickListener(listener, dialog, 1))
        dialog.show()

    }

    /**
     * The position captured here is the row index at click time. The callbacks use it later, when
     * the dialog is confirmed, to index both the adapter list and the view model's lists.
     */
    override fun onItemClick(position: Int, information: PingInformation) {
        showPingDialog(object : PingDialogCallback {
            override fun onNameChanged(alias: String) {
                // The adapter item is changed in place, and the change is announced with a payload
                // so the row can rebind partially. The view model's target with the same host is
                // then renamed too, so both lists carry the alias.
                with(pingAdapter) {
                    (currentList[position] as PingInformation).hostName = alias
                    notifyItemChanged(position, "PAYLOAD_UPDATE_NAME")
                }

                val address = information.host
                viewModel.pingTargetsLive.value?.find { it.host == address }?.hostName = alias
            }

            override fun onHostChanged(name: String, address: String) { }

            override fun onDeleted() {
                // The running ping stream is stopped and pingConnected is cleared before the list
                // changes. The target at the same position is then removed from a copy of the
                // list, and from the results list too. The copy is published through _pingTargets,
                // and subscription restarts on Dispatchers.Default. For example, with targets [A,
                // B, C], deleting position 1 publishes [A, C] and drops result index 1 before
                // resubscribing.
                viewModel.run {
                    pingConnected = false
                    sseApi.stopRequest(SseConfig.Category.Ping)

                    viewModel.pingTargetsLive.value?.let { list ->
                        val newList = list.toMutableList()

                        newList.removeAt(position)
                        pingResultsLive.value?.let {
                            // The results list is touched only when non-empty, so removeAt is
                            // never called on an empty list.
                            if (it.isNotEmpty()) it.removeAt(position)
                        }
                        _pingTargets.value = newList
                        // This return leaves onDeleted itself, through the inline let and run.
                        // When the last target is deleted, no new ping subscription is launched.
                        if (newList.isEmpty()) return

                        viewModelScope.launch(Dispatchers.Default) {
                            subscribePing()
                        }
                    }
                }
            }
        }, information)
    }
}
