package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Both fields default to null; callers must null-check before using them.
 */
data class SplashPage (
    @b_2("external_splash_url")
    var externalSplashUrl : String? = null,

    @b_2("splash_page_type")
    var type : String? = null
)
