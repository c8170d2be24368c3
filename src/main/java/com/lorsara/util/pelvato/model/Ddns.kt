/*
 * Gson-bound record with an enable flag, provider, username, password, hostname and three custom
 * fields, all nullable and null by default.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class Ddns(
    @SerializedName("is_enable")
    var enable: Boolean? = null,
    @SerializedName("provider")
    var provider: String? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("hostname")
    var hostname: String? = null,
    @SerializedName("custom_id")
    var custom_id: String? = null,
    @SerializedName("custom_option")
    var custom_option: String? = null,
    @SerializedName("custom_url")
    var custom_url: String? = null
)
