/*
 * Download and upload totals produced by APRawTraffic.summary().
 */
package com.lorsara.util.pelvato.model

data class APTrafficSummary(
    val download: Long,
    val upload: Long
)
