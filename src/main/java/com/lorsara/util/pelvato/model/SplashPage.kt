/*
 * Splash page settings mapped by Gson; both fields default to null, so an absent JSON key leaves
 * its field null.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class SplashPage (
    @SerializedName("external_splash_url")
    var externalSplashUrl : String? = null,

    @SerializedName("splash_page_type")
    var type : String? = null
)
