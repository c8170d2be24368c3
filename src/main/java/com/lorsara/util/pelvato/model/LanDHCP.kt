/*
 * Gson-mapped holder for the DHCP client_addressing value, null by default.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class LanDHCP (
    @SerializedName("client_addressing")
    var clientAddressing : String? = null
) {
}
