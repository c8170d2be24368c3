/*
 * One display row: formatted local time plus per-band utilization, 6 optional.
 */
package com.lorsara.util.pelvato.model

data class APChannel(
    val time: String,
    val utilization24: Int,
    val utilization5: Int,
    val utilization6: Int?
)
