/*
 * Pairs a primary and a secondary DNS server string for Gson, both optional.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class DnsServerConfig(
    @SerializedName("primary_dns")
    var primary_dns: String? = null,
    @SerializedName("secondary_dns")
    var secondary_dns: String? = null,
)
