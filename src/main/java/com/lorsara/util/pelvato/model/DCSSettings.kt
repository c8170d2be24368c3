/*
 * Gson-bound settings record with an enable flag, two start-time strings, a mode string and an
 * integer interval, each nullable.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class DCSSettings(
    @SerializedName("is_enable")
    var isEnabled: Boolean? = null,
    @SerializedName("start_time_1")
    var startTime1: String? = null,
    @SerializedName("start_time_2")
    var startTime2: String? = null,
    @SerializedName("mode")
    var mode: String? = null,
    @SerializedName("interval")
    var interval: Int? = null,
)
