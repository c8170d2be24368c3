package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

/**
 * One gateway WAN interface. All fields default to null, so Wan() builds an empty interface; the
 * settings screen clears the configs that the chosen connection type does not use.
 */
data class Wan(
    @SerializedName("is_enable")
    var enable: Boolean? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("connection_type")
    var connectionType: String? = null,
    @SerializedName("dhcp_config")
    var dhcpConfig: DHCP? = null,
    @SerializedName("pppoe_config")
    var ppoeConfig: PpoeConfig? = null,
    @SerializedName("static_config")
    var staticConfig: StaticConfig? = null,
    @SerializedName("dns_type")
    var dnsType: String? = null,
    @SerializedName("dns_server_config")
    var dnsServerConfig: DnsServerConfig? = null,
    @SerializedName("isp_bandwidth")
    var ispBandwidth: IspBandwidth? = null,
    @SerializedName("vlan_config")
    var vlanConfig: VlanConfig? = null,
    @SerializedName("policy")
    var policy: String? = null,
    @SerializedName("primary_wan_id")
    var primaryWanId: String? = null
)
