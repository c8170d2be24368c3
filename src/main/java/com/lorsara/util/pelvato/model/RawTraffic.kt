package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * up and down are Int, so they cannot exceed 2,147,483,647.
 */
data class RawTraffic(
    val id: Int,
    val type: String,
    val clients: Int,
    @b_2("rup")
    val up: Int,
    @b_2("rdown")
    val down: Int
)
