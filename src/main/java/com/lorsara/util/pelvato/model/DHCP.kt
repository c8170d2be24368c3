/*
 * Carries one nullable hostname, which Gson reads and writes under the hostname key.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class DHCP(
    @SerializedName("hostname")
    var hostname: String? = null,
)
