/*
 * Groups LAN addressing, DHCP, captive-portal and bandwidth-limit settings for Gson; dhcp and
 * captive_portal are required constructor arguments.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class LanConfig (
    @SerializedName("addressing")
    var addressing : Addressing? = null,
    @SerializedName("dhcp")
    var dhcpConfig : LanDHCP,
    @SerializedName("captive_portal")
    var captivePortal : CaptivePortal,
    @SerializedName("bandwidth_limit")
    var bandwidthLimitConfig : BandwidthLimitConfig? = null
) {
}
