/*
 * Shows the details of one gateway WAN interface. onCreate reads JSON strings from the intent
 * extras, parses the bandwidth and interface config with Gson, and fills the toolbar badge and
 * text fields. Address and DNS values appear only when the interface status is 1, and textOrDash
 * shows any missing value as "--". The wanType flag chooses between the WAN1 and WAN2 title,
 * colour and background.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail

import android.os.Bundle
import app.base.FragmentHostActivity
import app.databinding.ActivityGatewayDetailWanBinding
import com.melberel.pelvato.R
import com.google.gson.Gson
import com.lorsara.util.pelvato.model.GatewayDeviceList
import com.lorsara.util.pelvato.model.IspBandwidth

class GatewayDetailWanActivity : FragmentHostActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreate before any view is touched, so it must not be read earlier.
     */
    lateinit var binding: ActivityGatewayDetailWanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGatewayDetailWanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarPadding(binding.toolbar, true)

        binding.clBack.setOnClickListener {
            finish()
        }

        //get data from intent.
        val dataString = intent.extras?.getString("ispBandwidth") ?: ""
        // Gson returns null for an empty string, so a missing extra leaves the bandwidth labels
        // unchanged.
        val data = Gson().fromJson(dataString, IspBandwidth::class.java)
        data?.let { result ->
            binding.tvUpload.text = "${result.upload} Mbps"
            binding.tvDownload.text = "${result.download} Mbps"
        }

        val dataConfig = intent.extras?.getString("config") ?: ""
        val gatewayConfig = Gson().fromJson(dataConfig, GatewayDeviceList.GatewayWanInterface::class.java)
        // A missing flag defaults to true, which selects the WAN1 styling.
        val wanType = intent.extras?.getBoolean("wanType", true) ?: true

        // These start as false or null, so a missing config shows every field as "--" and the
        // offline dot.
        var isActive = false
        var name: String? = null
        var status: String? = null
        var connectionType: String? = null
        var publicIp: String? = null
        var ip: String? = null
        var gateway: String? = null
        var primaryDns: String? = null
        var secondaryDns: String? = null

        gatewayConfig?.let { result ->
            isActive = result.status == 1
            name = result.nameDesc
            // Only the codes "0", "1" and "2" map to labels; any other code gives null, which
            // shows as "--".
            connectionType = when (result.connection_type) {
                "0" -> getString(R.string.DHCP)
                "1" -> getString(R.string.Static_IP)
                "2" -> getString(R.string.PPPoE)
                else -> null
            }
            // takeIf yields null while inactive, so a status other than 1 hides the public IP, WAN
            // IP, gateway and DNS.
            publicIp = intent.extras?.getString("publicIp").takeIf { isActive }
            ip = result.ip.takeIf { isActive }
            gateway = result.gateway.takeIf { isActive }
            primaryDns = result.dns_server?.primary.takeIf { isActive }
            secondaryDns = result.dns_server?.secondary.takeIf { isActive }
            status = getString(if (isActive) R.string.Active else R.string.Inactive)
        }

        val wanTypeTitle =
            if (wanType) getString(R.string.WAN1_Title) else getString(R.string.WAN2_Title)
        binding.tvWan.background = if (wanType) getDrawable(R.drawable.background_wan1) else getDrawable(R.drawable.background_wan2)
        binding.tvWan.setTextColor(if (wanType) getColor(R.color.textColorWan1) else getColor(R.color.textColorWan2))
        binding.ivWan.setImageDrawable(if (isActive) getDrawable(
            R.drawable.dot_green) else getDrawable(R.drawable.dot_offline))
        binding.title.text = "$wanTypeTitle ${getString(R.string.Detail)}"
        binding.tvWan.text = "$wanTypeTitle"
        binding.tvPublicIp.text = publicIp.textOrDash()
        binding.tvName.text = name.textOrDash()
        binding.tvConnection.text = connectionType.textOrDash()
        binding.tvWanIp.text = ip.textOrDash()
        binding.tvGatewayIp.text = gateway.textOrDash()
        binding.tvPDns.text = primaryDns.textOrDash()
        binding.tvSDns.text = secondaryDns.textOrDash()
        binding.tvStatus.text = status.textOrDash()
    }

    fun String?.textOrDash(): String = if (isNullOrEmpty()) "--" else this
}
