package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Both fields default to null, so PpoeConfig() builds an empty config.
 */
data class PpoeConfig (
    @b_2("username")
    var username : String? = null,

    @b_2("password")
    var password : String? = null
)
