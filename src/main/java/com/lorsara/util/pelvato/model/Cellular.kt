/*
 * Holds cellular link settings mapped by Gson, and each field stays null unless it is set or read
 * from JSON.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

/**
 * idleTimeout maps to idle_timeout_second, so its value is in seconds.
 */
data class Cellular(@SerializedName("is_enable")
                    var enable: Boolean? = null,
                    @SerializedName("pincode")
                    var pinCode: String? = null,
                    @SerializedName("idle_timeout_second")
                    var idleTimeout: Int? = null,
                    @SerializedName("is_on_demand_enable")
                    var isOnDemand: Boolean? = null)
