/*
 * Shows and edits one gateway LAN entry. onCreateView inflates the layout, binds its views by
 * hand, attaches text watchers, click handlers and LiveData observers to the GatewayViewModel,
 * seeds the VLAN list from a JSON argument and starts loading the LAN on the IO dispatcher.
 * onCancel later reads the view model's lanConfig and checks the IP, mask length and name. It
 * publishes the combined messages through validationMessage, and only when every check passes does
 * it set savingState and launch the patch coroutine. The view model is built from the host
 * activity, so it must not be touched before the fragment is attached.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.melberel.pelvato.R
import com.lorsara.util.pelvato.model.NetworkVLAN
import app.ssid.ClickDispatcher
import app.ssid.ClickListener
import app.ssid.DispatchClickListener
import app.databinding.PortItemBinding
import app.databinding.NetworkSettingBinding
import app.databinding.ServiceBundle
import app.callbacks.MultiCallback
import app.dashboard.handlers.TargetActionClickListener
import app.dialog.RegularDialog
import app.gateway.GatewayViewModel
import app.gateway.GetGatewayLanCoroutine
import app.gateway.LanDataObserver
import app.gateway.LanIpAddressWatcher
import app.gateway.LanMaskLengthWatcher
import app.gateway.LanNameWatcher
import app.gateway.LanPortClickListener
import app.gateway.LanSettingListener
import app.gateway.LanSettingView
import app.gateway.LanVisibilityObserver
import app.gateway.PatchInterfaceLanCoroutine
import app.gateway.VlanListType
import app.report.state.ReportState
import app.ui.callback.EventRelay
import app.viewmodel.DeviceViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.util.EzmUtils
import kotlinx.coroutines.CoroutineScope

class GatewayLanSettingFragment : Fragment(), LanSettingListener {

    /**
     * Created on first access from three values of the host activity cast to LanSettingView and
     * the "lanId" argument, with an empty string passed when that argument is absent; a host that
     * does not implement LanSettingView fails here with ClassCastException.
     */
    val viewModel by viewModels<GatewayViewModel> {
        DeviceViewModelFactory(
            ReportState.Failed,
            requireActivity().application,
            (requireActivity() as LanSettingView).getHint(),
            (requireActivity() as LanSettingView).getHvId(),
            (requireActivity() as LanSettingView).getSubtitle(),
            arguments?.getString("lanId") ?: "",
        )
    }

    /**
     * Assigned in onCreateView only after both required views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ServiceBundle

    /**
     * Computed once from viewModel.portMap() on first read, which also forces the view model to be
     * created at that point.
     */
    val portMap by lazy {
        viewModel.portMap()
    }

    /**
     * When enabled, the port icon is tinted bluePrimary; when disabled, the tint list is cleared
     * so the drawable is drawn untinted.
     */
    fun setPortIconTint(portBinding: PortItemBinding, enabled: Boolean) {
        val portIcon = portBinding.ivPort as ImageView
        if (enabled) {
            val blue = ContextCompat.getColor(requireContext(), R.color.bluePrimary)
            ImageViewCompat.setImageTintList(portIcon, ColorStateList.valueOf(blue))
        } else {
            portIcon.imageTintList = null
        }
    }


    @SuppressLint("SetTextI18n")
    fun setupViewPort(portBinding: PortItemBinding, portIndex: Int) {
        portBinding.tvIndexBottom.visibility = View.GONE
        // Labels are one-based: portIndex 0 shows "P1" and portIndex 2 shows "P3".
        portBinding.tvIndexTop.text = "P${portIndex + 1}"
        (portBinding.ivPort as ImageView).setOnClickListener(LanPortClickListener(this, portIndex, portBinding))
    }

    /**
     * The dialog gets the shared invalid-value title and an OK label, and it is shown at once.
     */
    fun showInvalidValueDialog(message: String){
        RegularDialog(requireContext(), getString(R.string.InvalidValueTitle), message, getString(R.string.OK))
            .dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_gateway_lan_setting, container, false)
        // Id of the first child view that could not be found
        var missingId = R.id.cl_loading
        val clLoading = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_loading)
        // missingId is moved forward before each lookup, so the exception at the end names the
        // first view that was absent.
        if (clLoading != null) {
            missingId = R.id.layout
            val layoutView = ViewBindings.findChildViewById<View>(root, R.id.layout)
            if (layoutView != null) {
                val layout = NetworkSettingBinding.bind(layoutView)
                // The inflated root is cast to ConstraintLayout, so the layout's top-level view
                // must be one.
                binding = ServiceBundle(root as ConstraintLayout, clLoading, layout)

                binding.layout.etName.addTextChangedListener(LanNameWatcher(this))
                binding.layout.etIp.addTextChangedListener(LanIpAddressWatcher(this))
                binding.layout.etCidr.addTextChangedListener(LanMaskLengthWatcher(this))
                binding.layout.clVlan.setOnClickListener(TargetActionClickListener(this, 24))
                binding.layout.btnDelete.setOnClickListener(ClickDispatcher(this, 16))
                binding.layout.swVpn.setOnClickListener(DispatchClickListener(this, 15))
                binding.layout.swEnable.setOnClickListener(ClickListener(this, 21))

                // Observers are tied to viewLifecycleOwner, so they stop when the view is
                // destroyed even if the fragment itself survives.
                viewModel.lanVisibility.observe(viewLifecycleOwner, LanVisibilityObserver(this, 0))
                viewModel.lanData.observe(viewLifecycleOwner, LanDataObserver(this, 0))
                viewModel.errorEvent.observe(viewLifecycleOwner, MultiCallback(this, 23))
                viewModel.events.observe(viewLifecycleOwner, EventRelay(this, 28))
                viewModel.vlanVisibility.observe(viewLifecycleOwner, LanVisibilityObserver(this, 1))
                viewModel.vlanData.observe(viewLifecycleOwner, LanDataObserver(this, 1))

                binding.layout.btnDelete.visibility = View.VISIBLE
                setupViewPort(binding.layout.viewPort1, 0)
                setupViewPort(binding.layout.viewPort2, 1)
                setupViewPort(binding.layout.viewPort3, 2)

                // The optional "vlan" argument holds a JSON list of NetworkVLAN. A parse failure
                // is only printed, which leaves vlanList as it was, and setup continues.
                val vlanJson = arguments?.getString("vlan")
                vlanJson?.let {
                    try {
                        val data: List<NetworkVLAN> =
                            Gson().fromJson(it, VlanListType().type)
                        viewModel.vlanList.value = data
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // loading is raised before the fetch starts, and the fetch runs in viewModelScope
                // on the IO dispatcher, so it is not cancelled with this view.
                viewModel.loading.value = true
                viewModel.viewModelScope.launch(Dispatchers.IO, block = GetGatewayLanCoroutine(viewModel, null) as Any as suspend CoroutineScope.() -> Unit)

                return binding.root
            }
        }
        // This point is reached only when cl_loading or layout is missing from the inflated view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Validates a copy of lanConfig and saves it only if every check passes; nothing happens when
     * lanConfig holds null.
     */
    override fun onCancel(){
        EzmUtils.hideKeypad(requireActivity())
        viewModel.lanConfig.value?.copy()?.let { config ->
            val sb = StringBuilder()
            val context = viewModel.getApplication<Application>()
            // The IP pattern is checked only when an address is set, so a null address adds no
            // message.
            val ip = config?.addressing?.ipAddressing
            if ( ip != null ) {
                if ( !viewModel.ipPattern.matcher(ip).matches() ) {
                    sb.append(context.getString(R.string.IPInvalidMessage))
                }
            }
            // A missing mask length reaches isValidMask as null, and that method decides whether
            // it passes.
            val mask = config.addressing?.maskLength?.toInt()
            if ( !viewModel.isValidMask(mask) ) {
                sb.append(context.getString(R.string.CIDRInvalidMessage))
            }
            val name = config.addressing?.name
            // A null name passes; only a name that is present but empty, such as "", adds
            // NameInvalidMessage.
            if ( !(name == null || name.length > 0) ) {
                sb.append(context.getString(R.string.NameInvalidMessage))
            }
            // validationMessage is written even when empty, so a message from an earlier attempt
            // is replaced by an empty string.
            viewModel.validationMessage.value = sb.toString()
            // For example, a bad IP plus a bad mask append two messages, and the save is skipped
            // entirely.
            if ( sb.isEmpty() ) {
                viewModel.savingState.value = true
                viewModel.errorMessage = ""
                // errorMessage is cleared before the patch starts, and the patch runs on the IO
                // dispatcher with the validated copy, not with the live lanConfig value.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = PatchInterfaceLanCoroutine(viewModel, config, null) as Any as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /**
     * Null gives an empty SpannableStringBuilder; any other string is wrapped as it is.
     */
    fun toEditable(edit: String?): Editable {
        if ( edit == null ) {
            return SpannableStringBuilder("")
        }
        return SpannableStringBuilder(edit)
    }
    override fun onConfirm() {

    }
}
