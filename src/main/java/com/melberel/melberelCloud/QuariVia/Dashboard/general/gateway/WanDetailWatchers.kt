package com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.databinding.WanSettingsBinding
import com.lorsara.util.pelvato.model.DnsServerConfig
import com.lorsara.util.pelvato.model.IspBandwidth
import com.lorsara.util.pelvato.model.PpoeConfig
import com.lorsara.util.pelvato.model.StaticConfig
import com.lorsara.util.pelvato.model.VlanConfig
import com.lorsara.util.pelvato.model.Wan
import com.melberel.pelvato.R
import my.view.CustomEditText

/**
 * Copies one field of a WAN detail (WAN1 or WAN2) into the view model's gateway WAN. As with the
 * other WAN watchers, only edits made while the field has focus are stored, so text set by
 * bindData is not written back; with no WAN block the edit is dropped.
 */
abstract class WanDetailWatcher(
    val contentBinding: WanSettingsBinding,
    val isWan1: Boolean,
    val fragment: InterfaceWanFragment
) : TextWatcher {
    abstract fun field(): EditText

    abstract fun store(wan: Wan, text: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (!field().isFocused) return
        val gatewayWan = fragment.viewModel.getGatewayWan()
        (if (isWan1) gatewayWan.wan1 else gatewayWan.wan2)?.let { store(it, editable.toString()) }
    }
}

class WanNameWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etName
    override fun store(wan: Wan, text: String) { wan.name = text }
}

class PppoeUsernameWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etUsername as CustomEditText
    override fun store(wan: Wan, text: String) { wan.ppoeConfig = (wan.ppoeConfig ?: PpoeConfig()).apply { username = text } }
}

class PppoePasswordWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etPassword
    override fun store(wan: Wan, text: String) { wan.ppoeConfig = (wan.ppoeConfig ?: PpoeConfig()).apply { password = text } }
}

class StaticIpWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etIpAddress
    override fun store(wan: Wan, text: String) { wan.staticConfig = (wan.staticConfig ?: StaticConfig()).apply { ip = text } }
}

class SubnetMaskWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etSubnetMask
    override fun store(wan: Wan, text: String) { wan.staticConfig = (wan.staticConfig ?: StaticConfig()).apply { mask = text } }
}

class GatewayIpWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etGateway
    override fun store(wan: Wan, text: String) { wan.staticConfig = (wan.staticConfig ?: StaticConfig()).apply { gateway_ip = text } }
}

class PrimaryDnsWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etPrimaryDns
    override fun store(wan: Wan, text: String) { wan.dnsServerConfig = (wan.dnsServerConfig ?: DnsServerConfig()).apply { primary_dns = text } }
}

class SecondaryDnsWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etSecondaryDns
    override fun store(wan: Wan, text: String) { wan.dnsServerConfig = (wan.dnsServerConfig ?: DnsServerConfig()).apply { secondary_dns = text } }
}

class VlanIdWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etVlanId as CustomEditText
    override fun store(wan: Wan, text: String) { wan.vlanConfig = (wan.vlanConfig ?: VlanConfig()).apply { id = text } }
}

/** Marks a VLAN id outside 1 to 4094 on the field itself; the model is left to VlanIdWatcher. */
class VlanIdInputWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etVlanId as CustomEditText
    override fun store(wan: Wan, text: String) {
        field().error = if (text.toIntOrNull() in 1..4094) null else fragment.getString(R.string.VlanIdInvalidDMessage)
    }
}

class DownloadWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etDownload
    override fun store(wan: Wan, text: String) { wan.ispBandwidth = (wan.ispBandwidth ?: IspBandwidth()).apply { download = text.toIntOrNull() } }
}

class UploadWatcher(b: WanSettingsBinding, isWan1: Boolean, f: InterfaceWanFragment) : WanDetailWatcher(b, isWan1, f) {
    override fun field() = contentBinding.etUpload as CustomEditText
    override fun store(wan: Wan, text: String) { wan.ispBandwidth = (wan.ispBandwidth ?: IspBandwidth()).apply { upload = text.toIntOrNull() } }
}
