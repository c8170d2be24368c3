package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Every parameter has a null default, so ClientBalance() needs no arguments.
 */
data class ClientBalance(
    @b_2("is_enable")
    var isEnabled: Boolean? = null,
)
