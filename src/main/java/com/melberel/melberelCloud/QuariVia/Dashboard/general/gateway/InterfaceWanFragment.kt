/*
 * Runs a gateway WAN settings screen. onCreateView inflates the layout and attaches click
 * listeners and text watchers, each built from this fragment and an integer or a WAN1/WAN2 flag.
 * It then subscribes to the view model's LiveData for WAN data, loading, saving and messages, and
 * enables editing only for network admins. Incoming WAN data is written into the WAN1 or WAN2
 * sub-layout by bindData, which relies on setConnectionVisibility, updateDnsType and toEditable.
 * The DDNS and operation-mode pickers change the screen through updateDdnsProvider, updateDdnsType
 * and updateOpMode. Every method that touches binding needs onCreateView to have run first.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import my.view.CustomEditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.callbacks.MultiCallback
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.pelvato.R
import com.lorsara.util.pelvato.model.Wan
import app.databinding.WanSettingsBinding
import app.dialog.RegularDialog
import app.ui.dispatch.CallbackDispatcher
import app.ui.callback.EventRelay
import app.gateway.CellularSettingsClickListener
import app.gateway.CustomIdWatcher
import app.gateway.CustomOptionWatcher
import app.gateway.CustomUrlWatcher
import app.gateway.DdnsCustomIdWatcher
import app.gateway.HostnameWatcher
import app.gateway.IdleTimeoutWatcher
import app.gateway.WanActionClickListener as InfoClickListener
import app.gateway.InterfaceWanViewModel
import app.gateway.LanSettingListener
import app.gateway.LanSettingView
import app.gateway.PasswordWatcher
import app.gateway.PinCodeWatcher
import app.gateway.UsernameWatcher
import app.gateway.WanDataObserver
import app.gateway.WanOptionClickListener
import app.gateway.WanSettingsClickListener
import my.util.EzmUtils
import my.util.EzmUtils.DdnsProvider
import my.util.EzmUtils.DdnsType
import my.util.EzmUtils.GatewayConnectionType
import my.util.EzmUtils.GatewayDnsType
import my.util.EzmUtils.OpMode
import app.dashboard.handlers.InfoDialog
import app.report.state.ReportState
import app.viewmodel.DeviceViewModelFactory

/**
 * onCancel and onConfirm are the LanSettingListener callbacks. The other public methods are entry
 * points for the listeners and observers created in onCreateView.
 */
class InterfaceWanFragment : Fragment(), LanSettingListener {
    companion object {
        /**
         * Used as the integer argument of the WAN2 switch listener.
         */
        const val ZERO = 0
    }

    /**
     * Created lazily on first access, which is the first observe call in onCreateView. The factory
     * casts the host activity to LanSettingView three times, so a host that does not implement it
     * fails with ClassCastException at that point. The factory also receives ReportState.Pending
     * and an empty last argument.
     */
    val viewModel by viewModels<InterfaceWanViewModel> {
        DeviceViewModelFactory(
            ReportState.Pending,
            requireActivity().application,
            (requireActivity() as LanSettingView).getHint(),
            (requireActivity() as LanSettingView).getHvId(),
            (requireActivity() as LanSettingView).getSubtitle(), ""
        )
    }

    /**
     * Assigned in onCreateView. Any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WanSettingsBinding

    /**
     * Replaced by a new dialog on each onCancel call.
     */
    lateinit var mConfirmDialog: RegularDialog
    lateinit var mOptionDialog: MonthPickerDialog

    /**
     * The steps run in a fixed order: inflate, attach listeners, attach watchers, observe, then
     * gate by admin rights. The observers use viewLifecycleOwner, so they stop when this view is
     * destroyed, not when the fragment is.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WanSettingsBinding.inflate(inflater, container, false)

        // Several listener classes are reused on different controls, each time with a different
        // integer. When moving a handler, keep the class and the integer together as a pair.
        binding.swWan2.setOnClickListener(WanOptionClickListener(this, ZERO))
        binding.swCellular.setOnClickListener(CellularSettingsClickListener(this, 2))
        binding.swDdns.setOnClickListener(WanOptionClickListener(this, 2))

        binding.layoutWan1Detail.swVlanId.setOnClickListener(InfoClickListener(this, 2))
        binding.layoutWan2Detail.swVlanId.setOnClickListener(WanSettingsClickListener(this, 2))
        binding.tvOpmode.setOnClickListener(WanOptionClickListener(this, 3))
        (binding.layoutWan1Detail.tvWanType as View).setOnClickListener(CellularSettingsClickListener(this, 3))
        (binding.layoutWan2Detail.tvWanType as View).setOnClickListener(InfoClickListener(this, 3))

        binding.layoutWan1Detail.tvDnsServer.setOnClickListener(WanSettingsClickListener(this, 3))
        binding.layoutWan2Detail.tvDnsServer.setOnClickListener(WanOptionClickListener(this, 4))
        binding.layoutWan2Detail.tvPrimaryWan.setOnClickListener(CellularSettingsClickListener(this, 0))
        binding.layoutWan2Detail.tvPolicy.setOnClickListener(InfoClickListener(this, 0))

        binding.tvDialDemand.setOnClickListener(WanSettingsClickListener(this, 0))
        binding.tvDdnsProvider.setOnClickListener(WanOptionClickListener(this, 1))
        binding.tvDdnsType.setOnClickListener(CellularSettingsClickListener(this, 1))

        binding.layoutWan1Detail.ivIspBandwidthInfo.setOnClickListener(InfoClickListener(this, 1))
        binding.layoutWan2Detail.ivIspBandwidthInfo.setOnClickListener(WanSettingsClickListener(this, 1))

        // Both detail sub-layouts get the same set of field watchers. They differ only by the
        // isWan1 flag passed along.
        addWanDetailWatchers(true, binding.layoutWan1Detail)
        addWanDetailWatchers(false, binding.layoutWan2Detail)

        // These DDNS and cellular fields are on the main layout, so their watchers take only the
        // fragment.
        binding.etZone.addTextChangedListener(DdnsCustomIdWatcher(this))
        binding.etResource.addTextChangedListener(CustomIdWatcher(this))
        binding.etHostname.addTextChangedListener(HostnameWatcher(this))
        binding.etDdnsPassword.addTextChangedListener(PasswordWatcher(this))
        binding.etDdnsUsername.addTextChangedListener(UsernameWatcher(this))
        binding.etAdditionOption.addTextChangedListener(CustomOptionWatcher(this))
        binding.etUpdateUrl.addTextChangedListener(CustomUrlWatcher(this))
        binding.etIdleTimeout.addTextChangedListener(IdleTimeoutWatcher(this))
        binding.etSimPin.addTextChangedListener(PinCodeWatcher(this))

        // WanDataObserver is used for two streams, distinguished by 0 and 1. LiveData delivers the
        // current value once the view lifecycle is started, so bindData can run right after this
        // method returns.
        viewModel.wan.observe(viewLifecycleOwner, WanDataObserver(this, 0))
        viewModel.gatewayWanLive.observe(viewLifecycleOwner, CallbackDispatcher(this, 21))
        viewModel.isLoadingLive.observe(viewLifecycleOwner, MultiCallback(this, 25))
        viewModel.savingLive.observe(viewLifecycleOwner, EventRelay(this, 29))
        viewModel.message.observe(viewLifecycleOwner, WanDataObserver(this, 1))

        // Editing is only possible when the hosting activity allows it
        val enable = (requireActivity() as LanSettingView).isOrgNetworkAdmin()
        // Only switches are disabled for non-admins. The picker rows below lose their indicator
        // icons through visibility instead.
        binding.swWan2.isEnabled = enable
        binding.swDdns.isEnabled = enable
        binding.swCellular.isEnabled = enable
        binding.layoutWan1Detail.swVlanId.isEnabled = enable
        binding.layoutWan2Detail.swVlanId.isEnabled = enable

        // GONE also removes the icons from layout, so rows collapse rather than leaving empty
        // space.
        val visibility = if (enable) View.VISIBLE else View.GONE
        binding.ivDdnsType.visibility = visibility
        binding.ivDdnsProvider.visibility = visibility
        binding.ivOpmode.visibility = visibility
        binding.ivDialDemand.visibility = visibility
        binding.layoutWan1Detail.ivIspBandwidthInfo.visibility = visibility
        (binding.layoutWan1Detail.ivUpload as View).visibility = visibility
        (binding.layoutWan1Detail.ivWanType as View).visibility = visibility
        binding.layoutWan1Detail.ivDnsServer.visibility = visibility
        binding.layoutWan1Detail.ivDownload.visibility = visibility
        binding.layoutWan2Detail.ivIspBandwidthInfo.visibility = visibility
        binding.layoutWan2Detail.ivPrimaryWan.visibility = visibility
        (binding.layoutWan2Detail.ivUpload as View).visibility = visibility
        (binding.layoutWan2Detail.ivWanType as View).visibility = visibility
        binding.layoutWan2Detail.ivPolicy.visibility = visibility
        binding.layoutWan2Detail.ivDnsServer.visibility = visibility
        binding.layoutWan2Detail.ivDownload.visibility = visibility
        return binding.root
    }

    /**
     * Hides the soft keypad before building a two-button warning dialog. The YES and Cancel
     * buttons get listeners that both use the integer 4.
     */
    override fun onCancel() {
        EzmUtils.hideKeypad(requireActivity())
        mConfirmDialog = RegularDialog(
            requireContext(),
            getString(R.string.Warning),
            getString(R.string.GatewayInterfaceSave),
            getString(R.string.YES),
            InfoClickListener(this, 4),
            getString(R.string.Cancel),
            WanSettingsClickListener(this, 4)
        ).also { dialog -> dialog.dialog.show() }
    }

    /**
     * Intentionally does nothing in this fragment.
     */
    override fun onConfirm() {}

    /**
     * Keeps the WAN2 switch state and the visibility of the WAN2 detail content in step. It never
     * touches WAN1.
     */
    fun setWanEnabled(enabled: Boolean) {
        binding.swWan2.isChecked = enabled
        binding.layoutWan2Detail.llContent.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Shows at most one of the static-IP and PPPoE blocks. For example, pppoe hides static IP and
     * shows PPPoE, while dhcp hides both. Any other type leaves both as they were.
     */
    fun setConnectionVisibility(isWan1: Boolean, connectionType: GatewayConnectionType) {
        val contentBinding = if (isWan1) binding.layoutWan1Detail else binding.layoutWan2Detail
        when (connectionType) {
            GatewayConnectionType.dhcp -> {
                contentBinding.llStaticIp.visibility = View.GONE
                contentBinding.llPppoe.visibility = View.GONE
            }
            GatewayConnectionType.pppoe -> {
                contentBinding.llStaticIp.visibility = View.GONE
                contentBinding.llPppoe.visibility = View.VISIBLE
            }
            GatewayConnectionType.static_ip -> {
                contentBinding.llStaticIp.visibility = View.VISIBLE
                contentBinding.llPppoe.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Writes a Wan into one sub-layout. The text fields already carry the watchers from
     * addWanDetailWatchers, and EditText fires watchers on programmatic text changes, so filling
     * the form also triggers them.
     */
    fun bindData(isWan1: Boolean, wan: Wan) {
        val contentBinding = if (isWan1) binding.layoutWan1Detail else binding.layoutWan2Detail
        // Policy and primary WAN only apply to WAN2
        contentBinding.llWanPolicy.visibility = if (isWan1) View.GONE else View.VISIBLE
        // WAN2 only. A null wan.enable compares false, so the switch turns off and the content is
        // hidden.
        if (!isWan1) {
            setWanEnabled(wan.enable == true)
            val policy = EzmUtils.getEnumItemByTag(EzmUtils.GatewayPolicy::class.java, wan.policy)
            contentBinding.tvPolicy.text = policy.getDisplayTag(requireContext())
            val primaryWan = EzmUtils.getEnumItemByTag(EzmUtils.WanType::class.java, wan.primaryWanId)
            contentBinding.tvPrimaryWan.text = primaryWan.getDisplayTag(requireContext())
        }
        contentBinding.etName.text = toEditable(wan.name)
        // The connection type picks the visible rows before its label is set. Rows for the other
        // types keep their old text but stay hidden.
        val connectionType = EzmUtils.getEnumItemByTag(GatewayConnectionType::class.java, wan.connectionType)
        setConnectionVisibility(isWan1, connectionType)
        (contentBinding.tvWanType as TextView).text = connectionType.getDisplayTag(requireContext())
        // Null nested configs go through toEditable and become empty text. This clears stale
        // values from a previous bind.
        contentBinding.etHostname.text = toEditable(wan.dhcpConfig?.hostname)
        (contentBinding.etUsername as CustomEditText).text = toEditable(wan.ppoeConfig?.username)
        contentBinding.etPassword.text = toEditable(wan.ppoeConfig?.password)
        contentBinding.etIpAddress.text = toEditable(wan.staticConfig?.ip)
        contentBinding.etSubnetMask.text = toEditable(wan.staticConfig?.mask)
        contentBinding.etGateway.text = toEditable(wan.staticConfig?.gateway_ip)
        updateDnsType(isWan1, EzmUtils.getEnumItemByTag(GatewayDnsType::class.java, wan.dnsType))
        contentBinding.etPrimaryDns.text = toEditable(wan.dnsServerConfig?.primary_dns)
        contentBinding.etSecondaryDns.text = toEditable(wan.dnsServerConfig?.secondary_dns)
        // The switch and the VLAN block are driven by the same expression, so a null vlanConfig
        // leaves both off.
        contentBinding.swVlanId.isChecked = wan.vlanConfig?.enable == true
        setVisibleIf(contentBinding.clVlan, wan.vlanConfig?.enable == true)
        (contentBinding.etVlanId as CustomEditText).text = toEditable(wan.vlanConfig?.id)
        // Bandwidth numbers become strings here. A null ispBandwidth or a null direction shows an
        // empty field.
        contentBinding.etDownload.text = toEditable(wan.ispBandwidth?.download?.toString())
        (contentBinding.etUpload as CustomEditText).text = toEditable(wan.ispBandwidth?.upload?.toString())
    }

    /**
     * A null provider falls back to azure_dns. The first when shows the DDNS type row only for the
     * three dyndns providers. For each of those it calls updateDdnsType, which writes the same
     * provider label again. Any other provider hides the type row and clears the type text.
     */
    fun updateDdnsProvider(provider: DdnsProvider?) {
        val ddnsProvider = provider ?: DdnsProvider.azure_dns
        binding.tvDdnsProvider.text = ddnsProvider.getDisplayTag(requireContext())
        when (ddnsProvider) {
            DdnsProvider.dyndns_dynamic -> {
                binding.llProviderType.visibility = View.VISIBLE
                binding.tvDdnsProvider.text = DdnsProvider.dyndns_dynamic.getDisplayTag(requireContext())
                updateDdnsType(DdnsType.Dynamic)
            }
            DdnsProvider.dyndns_static -> {
                binding.llProviderType.visibility = View.VISIBLE
                binding.tvDdnsProvider.text = DdnsProvider.dyndns_static.getDisplayTag(requireContext())
                updateDdnsType(DdnsType.Static)
            }
            DdnsProvider.dyndns_custom -> {
                binding.llProviderType.visibility = View.VISIBLE
                binding.tvDdnsProvider.text = DdnsProvider.dyndns_custom.getDisplayTag(requireContext())
                updateDdnsType(DdnsType.Custom)
            }
            else -> {
                binding.llProviderType.visibility = View.GONE
                binding.tvDdnsType.text = ""
            }
        }
        // Provider specific input rows
        when (ddnsProvider) {
            // The second when chooses provider-specific rows. The providers listed here hide all
            // four optional rows. azure_dns shows only the resource row, route_53 only the zone
            // row, and custom shows both the update URL and additional-option rows. A provider not
            // listed anywhere leaves these rows unchanged.
            DdnsProvider.dyndns_dynamic,
            DdnsProvider.dyndns_static,
            DdnsProvider.dyndns_custom,
            DdnsProvider.digitalocean,
            DdnsProvider.dyns,
            DdnsProvider.godaddy,
            DdnsProvider.no_ip,
            DdnsProvider.no_ip_free,
            DdnsProvider.selfhost -> {
                binding.llResource.visibility = View.GONE
                binding.llZone.visibility = View.GONE
                binding.llUpdateUrl.visibility = View.GONE
                binding.llAdditionOption.visibility = View.GONE
            }
            DdnsProvider.azure_dns -> {
                binding.llResource.visibility = View.VISIBLE
                binding.llZone.visibility = View.GONE
                binding.llUpdateUrl.visibility = View.GONE
                binding.llAdditionOption.visibility = View.GONE
            }
            DdnsProvider.route_53 -> {
                binding.llResource.visibility = View.GONE
                binding.llZone.visibility = View.VISIBLE
                binding.llUpdateUrl.visibility = View.GONE
                binding.llAdditionOption.visibility = View.GONE
            }
            DdnsProvider.custom -> {
                binding.llResource.visibility = View.GONE
                binding.llZone.visibility = View.GONE
                binding.llUpdateUrl.visibility = View.VISIBLE
                binding.llAdditionOption.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Sets the type label, then maps the type back to its dyndns provider label. For example,
     * Static writes the Static label and the dyndns_static provider label. Other types return
     * early, so the provider label keeps its value. Row visibility is left to updateDdnsProvider.
     */
    fun updateDdnsType(type: DdnsType) {
        binding.tvDdnsType.text = type.getDisplayTag(requireContext())
        val provider = when (type) {
            DdnsType.Dynamic -> DdnsProvider.dyndns_dynamic
            DdnsType.Static -> DdnsProvider.dyndns_static
            DdnsType.Custom -> DdnsProvider.dyndns_custom
            else -> return
        }
        binding.tvDdnsProvider.text = provider.getDisplayTag(requireContext())
    }

    /**
     * A null type is treated as isp. isp and google_dns hide the custom server rows and custom
     * shows them. Other types keep the current visibility, but the label is always updated.
     */
    fun updateDnsType(isWan1: Boolean, type: GatewayDnsType?) {
        val contentBinding = if (isWan1) binding.layoutWan1Detail else binding.layoutWan2Detail
        val dnsType = type ?: GatewayDnsType.isp
        when (dnsType) {
            GatewayDnsType.isp,
            GatewayDnsType.google_dns -> contentBinding.llDnsServerDetail.visibility = View.GONE
            GatewayDnsType.custom -> contentBinding.llDnsServerDetail.visibility = View.VISIBLE
            else -> {}
        }
        contentBinding.tvDnsServer.text = dnsType.getDisplayTag(requireContext())
    }

    /**
     * routed shows WAN2, cellular and DDNS with the first message. passthrough hides all three and
     * uses the second message. Any other mode returns after setting only the label, so the
     * previous message and visibility stay.
     */
    fun updateOpMode(mode: OpMode) {
        binding.tvOpmode.text = mode.getDisplayTag(requireContext())
        val messageRes = when (mode) {
            OpMode.routed -> {
                binding.layoutWan2.visibility = View.VISIBLE
                binding.llCellular.visibility = View.VISIBLE
                binding.llDdns.visibility = View.VISIBLE
                R.string.GatewayMessage1
            }
            OpMode.passthrough -> {
                binding.layoutWan2.visibility = View.GONE
                binding.llCellular.visibility = View.GONE
                binding.llDdns.visibility = View.GONE
                R.string.GatewayMessage2
            }
            else -> return
        }
        binding.tvOpmodeMessage.text = getString(messageRes)
    }

    fun setVisibleIf(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Each watcher gets the sub-binding, the WAN flag and this fragment. The VLAN field gets two
     * watchers, and both run on every change in the order they were added.
     */
    fun addWanDetailWatchers(isWan1: Boolean, contentBinding: WanSettingsBinding) {
        contentBinding.etName.addTextChangedListener(WanNameWatcher(contentBinding, isWan1, this))
        (contentBinding.etUsername as CustomEditText).addTextChangedListener(PppoeUsernameWatcher(contentBinding, isWan1, this))
        contentBinding.etPassword.addTextChangedListener(PppoePasswordWatcher(contentBinding, isWan1, this))
        contentBinding.etIpAddress.addTextChangedListener(StaticIpWatcher(contentBinding, isWan1, this))
        contentBinding.etSubnetMask.addTextChangedListener(SubnetMaskWatcher(contentBinding, isWan1, this))
        contentBinding.etGateway.addTextChangedListener(GatewayIpWatcher(contentBinding, isWan1, this))
        contentBinding.etPrimaryDns.addTextChangedListener(PrimaryDnsWatcher(contentBinding, isWan1, this))
        contentBinding.etSecondaryDns.addTextChangedListener(SecondaryDnsWatcher(contentBinding, isWan1, this))
        (contentBinding.etVlanId as CustomEditText).addTextChangedListener(VlanIdWatcher(contentBinding, isWan1, this))
        contentBinding.etVlanId.addTextChangedListener(VlanIdInputWatcher(contentBinding, isWan1, this))
        contentBinding.etDownload.addTextChangedListener(DownloadWatcher(contentBinding, isWan1, this))
        (contentBinding.etUpload as CustomEditText).addTextChangedListener(UploadWatcher(contentBinding, isWan1, this))
    }

    /**
     * getLocationInWindow fills the view's top-left corner. The code then moves the point to its
     * bottom centre, raised by 4dp. For example, a 40x40 view at (100, 500) with 4dp equal to 8px
     * gives (120, 532). measuredWidth and measuredHeight are only meaningful after layout.
     */
    fun showBandwidthTip(info: View) {
        val location = IntArray(2)
        info.getLocationInWindow(location)
        // Anchor the tip at the bottom centre of the view
        location[0] = info.measuredWidth / 2 + location[0]
        location[1] = info.measuredHeight - EzmUtils.convertDPtoPixel(requireContext(), 4f) + location[1]
        val message = getString(R.string.ISPBandwidthInfo)
        InfoDialog(requireContext(), message, 2, true).showAt(location)
    }

    /**
     * The dialog has a single OK button and is not stored, so nothing else can dismiss or reuse
     * it.
     */
    fun showInvalidValueDialog(message: String) {
        RegularDialog(
            requireContext(),
            getString(R.string.InvalidValueTitle),
            message,
            getString(R.string.OK)
        ).also { dialog -> dialog.dialog.show() }
    }

    /**
     * Never returns null. A null input yields an empty builder, so assigning the result clears the
     * field instead of keeping old text.
     */
    fun toEditable(text: String?): Editable {
        if (text == null) {
            return SpannableStringBuilder("")
        }
        return SpannableStringBuilder(text)
    }
}
