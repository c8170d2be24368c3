/*
 * Gson-mapped management VLAN enable flag and VLAN id, both null until set.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class ManagementVlanConfig(
    @SerializedName("is_enable")
    var is_enable: Boolean? = null,
    @SerializedName("vlan_id")
    var vlan_id: Int? = null
) {
}
