/*
 * Shows a device's CPU and memory usage beside a list of ping hosts, and lets the user add, rename
 * and delete hosts in a bottom-sheet dialog. onCreateView builds the binding, wires the ping list
 * and loads two bundled HTML pages into WebViews. onViewCreated then starts the view model's
 * activity-event stream and binds its live data to the labels, the adapter and a PingObserver. The
 * view model is created lazily from the host activity's network id, MAC and SSE client. Dialog
 * results come back through PingDialogListener callbacks, which update the adapter rows and the
 * view model's host and history lists.
 */
package app.solvoto

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HostedFragment
import app.databinding.PortItemBinding
import app.host.MainHostActivity
import app.topics.SseConfig
import app.ui.PingListAdapter
import app.viewmodel.DeviceViewModelFactory
import app.viewmodel.DeviceType
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity
import com.melberel.pelvato.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.data.PingInformation

class SwitchActCpuFragment : HostedFragment<SolvoToActivity>(), PingListAdapter.OnPingClickListener {

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PortItemBinding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_switch_act_cpu, group, false)
        // Every child view is required; the first missing one is reported by its resource name
        fun <T : View> requiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // The root must be a ScrollView or the cast throws; the child views are passed by
        // position, so their order must match the binding's constructor.
        val viewBinding = PortItemBinding(
            view as ScrollView,
            requiredView<TextView>(R.id.cache),
            requiredView<TextView>(R.id.cpu),
            requiredView<TextView>(R.id.memory),
            requiredView<RecyclerView>(R.id.rv_ping),
            requiredView<TextView>(R.id.tv_cache),
            requiredView<TextView>(R.id.tv_cpu),
            requiredView<TextView>(R.id.tv_cpu_loading),
            requiredView<TextView>(R.id.tv_memory),
            requiredView<TextView>(R.id.tv_memory_loading),
            requiredView<TextView>(R.id.tv_new_ping),
            requiredView<TextView>(R.id.tv_ping_loading),
            requiredView<WebView>(R.id.wv_cpu),
            requiredView<WebView>(R.id.wv_memory)
        )
        binding = viewBinding
        // Tapping the new-ping label opens the dialog in add mode (no information); only a save is
        // acted on, handing name and host to the view model.
        val tv = (binding.rootView as View).findViewById<TextView>(R.id.tv_new_ping)!!
        tv.setOnClickListener {
            showPingDialog(object : PingDialogListener {
                override fun onPingSaved(name: String, host: String) {
                    viewModel.addPingHost(name, host)
                }
                override fun onNameChanged(name: String) {}
                override fun onPingDeleted() {}
            }, null)
        }

        // Created here rather than in onViewCreated because the observers registered there call
        // submitList, and onCreateView always runs first.
        pingAdapter = PingListAdapter(
            this@SwitchActCpuFragment
        )

        // A vertical, non-reversed list; binding.itemPort is cast to RecyclerView to take the
        // manager and the adapter.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        (binding.itemPort as RecyclerView).layoutManager = layoutManager
        (binding.itemPort as RecyclerView).adapter = pingAdapter

        // Inicializar WebViews
        initializeWebViews()
        
        return binding.rootView as View
    }
    
    lateinit var pingAdapter: PingListAdapter

    /**
     * Both WebViews get the layout background colour and JavaScript, then each loads its own asset
     * page with its own client.
     */
    private fun initializeWebViews() {
        val backgroundColor = ContextCompat.getColor(this.requireContext(), R.color.background_layout)

        
        // Configurar WebView de CPU
        (binding.ivPort as WebView).apply {
            setBackgroundColor(backgroundColor)
            settings.apply {
                javaScriptEnabled = true
            }
            
            webViewClient = CpuWebViewClient(this@SwitchActCpuFragment)
            
            loadUrl("file:///android_asset/device_realtime_percentage.html")
        }
        
        // Configurar WebView de Memory
        (binding.ivUpLink as WebView).apply {
            setBackgroundColor(backgroundColor)
            settings.apply {
                javaScriptEnabled = true
            }
            
            webViewClient = MemoryWebViewClient(this@SwitchActCpuFragment)
            
            loadUrl("file:///android_asset/device_realtime_memory.html")
        }
    }

    /**
     * Built lazily on first access by this factory lambda; the casts throw ClassCastException
     * unless the hosting activity is a MainHostActivity.
     */
    val viewModel: SwitchActCpuViewModel by viewModels {
        val idNetwork = (requireActivity() as MainHostActivity).getNetworkId()
        val idDevice = (requireActivity() as MainHostActivity).getMac()
        val sseClient = (requireActivity() as MainHostActivity).getSseApi()
        DeviceViewModelFactory(
            DeviceType.SwitchActCpu,
            requireActivity().application,
            idNetwork,
            idDevice,
            sseClient, null
        )
    }

    /**
     * Lint's concatenation warning is suppressed for the usage labels, which append a percent sign
     * to the utilization string.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // Runs on Dispatchers.Default in the view model's scope, so the stream follows the
            // view model's lifetime rather than the view's.
            viewModelScope.launch(Dispatchers.Default) {
                subscribeActivityEvent(this@apply)
            }

            pingList.observe(viewLifecycleOwner, object : Observer<List<PingInformation>> {
                override fun onChanged(value: List<PingInformation>) {
                    pingAdapter.submitList(value)
                }
            })

            // A utilization of "37" is shown as "37%"; the string is used as delivered, with no
            // formatting.
            cpuUsage.observe(viewLifecycleOwner) { data ->
                (binding.dividerLeft as TextView).text = data.utilization + "%"
            }

            memoryUsage.observe(viewLifecycleOwner) { data ->
                (binding.ivBlocked as TextView).text = data.utilization + "%"
            }

            // The index of the host whose latest response arrived.
            pingResult.observe(viewLifecycleOwner, PingObserver(this@SwitchActCpuFragment, 1))

            // Only an explicit false trims the list: the last row is dropped, so three rows become
            // two; true or null leave it unchanged.
            isAppend.observe(viewLifecycleOwner) { isAppend ->
                if (isAppend == false) {
                    pingAdapter.submitList(pingAdapter.currentList.dropLast(1))
                }
            }
        }

    }

    /**
     * Each caller implements only the callbacks its mode needs: add handles saving, edit handles
     * renaming and deleting.
     */
    interface PingDialogListener {
        fun onPingSaved(name: String, host: String)
        fun onNameChanged(name: String)
        fun onPingDeleted()
    }

    /**
     * A null information opens the dialog in add mode; otherwise it opens in edit mode, prefilled
     * from that entry, with the address locked and the delete section shown.
     */
    fun showPingDialog(callback: PingDialogListener, information: PingInformation?) {
        val isNew = information == null

        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetRoundDialog).apply {
            setContentView(R.layout.dialog_add_host)
        }

        dialog.findViewById<TextView>(R.id.tv_title)?.text = requireContext().getString(if (isNew) R.string.New_Ping else R.string.Edit_Ping)
        dialog.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dialog.dismiss()
        }

        val positiveBtn = dialog.findViewById<TextView>(R.id.tv_positive)?.apply {
            text = requireContext().getString(if (isNew) R.string.Apply else R.string.Save)
        }

        // If either input field is missing from the layout, the method returns before show, so no
        // dialog appears.
        val addressEditText = dialog.findViewById<EditText>(R.id.et_address) ?: return
        val aliasEditText = dialog.findViewById<EditText>(R.id.et_alias) ?: return

        addressEditText.isEnabled = isNew

        if (!isNew) {
            addressEditText.background = null
            addressEditText.setPadding(0, addressEditText.paddingTop, 0, addressEditText.paddingBottom)
        }

        // Registered before the fields are prefilled, so setText below triggers it and enables the
        // button for an existing host.
        addressEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // An address of only spaces counts as blank, so the button is disabled and drawn
                // at half opacity; any visible character restores it.
                val isValid = addressEditText.editableText.toString().isNotBlank()
                positiveBtn?.isEnabled = isValid
                positiveBtn?.alpha = if (isValid) 1.0f else 0.5f
            }
        })

        if (information != null) {
            addressEditText.setText(information.host)
            aliasEditText.setText(information.hostName)
        }

        positiveBtn?.setOnClickListener(
            AddHostClickListener(
                isNew,
                addressEditText,
                aliasEditText,
                callback,
                dialog
            )
        )

        if (!isNew) {
            dialog.findViewById<LinearLayout>(R.id.ll_delete)?.visibility = View.VISIBLE
        }

        dialog.findViewById<Button>(R.id.btn_delete)?.setOnClickListener {
            callback.onPingDeleted()
            dialog.dismiss()
        }

        dialog.show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Encuentra un elemento en la lista por ID y ejecuta la acción
     */
    private fun <T : Any> List<T>?.findItemById(
        value: String?, 
        getId: (T) -> String?,
        action: (index: Int, item: T) -> Unit
    ) {
        // A null value or null list does nothing; only the first match gets the action, because
        // the return leaves the whole function. For hosts [a, b, a] and value a, only index 0 is
        // acted on.
        value ?: return
        this?.forEachIndexed { index, item ->
            if (getId(item) == value) {
                action(index, item)
                return
            }
        }
    }
    
    /**
     * Opens the edit dialog for the tapped row; this position is reused by the rename and delete
     * callbacks to index the adapter and view-model lists.
     */
    override fun onItemClick(position: Int, information: PingInformation) {
        this.showPingDialog(object : PingDialogListener {
            override fun onPingSaved(name: String, host: String) {}
            override fun onNameChanged(name: String) {
                pingAdapter.currentList[position].hostName = name
                pingAdapter.notifyItemChanged(position, "PAYLOAD_UPDATE_NAME")

                // The rename is mirrored into the view model's host list by host address; a null
                // list or no match leaves it unchanged.
                viewModel.pingHosts.value.findItemById(
                    value = information.host,
                    getId = { it.host },
                    action = { _, item ->
                        item.hostName = name
                    }
                )
            }
            
            override fun onPingDeleted() {
                with(viewModel) {
                    // Pinging is stopped and the BandStats request ended before any list is
                    // edited.
                    isPinging = false
                    sseClient.stopRequest(SseConfig.Category.BandStats)
                    
                    // Nothing is removed when the host list is null; otherwise position must be a
                    // valid index or removeAt throws.
                    pingHosts.value?.let { list ->
                        val mutableCopy = list.toMutableList()
                        mutableCopy.removeAt(position)
                        
                        // History is edited in place and only when non-empty, while the host list
                        // is replaced with a new copy.
                        pingHistory.value?.takeIf { it.isNotEmpty() }?.removeAt(position)
                        
                        pingHosts.value = mutableCopy
                        
                        // deletePingHost is launched only while hosts remain, so removing the last
                        // host skips it.
                        if (mutableCopy.isNotEmpty()) {
                            viewModelScope.launch(Dispatchers.Default) {
                                deletePingHost()
                            }
                        }
                    }
                }
            }
        }, information)
    }

}
