/*
 * Per-time row of traffic and client totals for three bands.
 */
package com.lorsara.util.pelvato.model

data class APTraffic(
    val time: String,

    val traffic24: Int,
    val traffic5: Int,
    val traffic6: Int,

    val clients24: Int,
    val clients5: Int,
    val clients6: Int
)
