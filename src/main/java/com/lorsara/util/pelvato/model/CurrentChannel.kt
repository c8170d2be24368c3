package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * There are no defaults here, so callers must pass all three channels, though null is allowed.
 */
data class CurrentChannel(
    @b_2("2_4G")
    val channel24: Int?,
    @b_2("5G")
    val channel5: Int?,
    @b_2("6G")
    val channel6: Int?
)
