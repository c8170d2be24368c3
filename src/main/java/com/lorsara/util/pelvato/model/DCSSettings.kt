package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * All five fields default to null, and data-class equality compares every one of them.
 */
data class DCSSettings(
    @b_2("is_enable")
    var isEnabled: Boolean? = null,
    @b_2("start_time_1")
    var startTime1: String? = null,
    @b_2("start_time_2")
    var startTime2: String? = null,
    @b_2("mode")
    var mode: String? = null,
    @b_2("interval")
    var interval: Int? = null,
)
