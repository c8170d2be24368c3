/*
 * Carries a username and password pair that Gson reads from or writes to JSON.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class PpoeConfig (
    @SerializedName("username")
    var username : String? = null,

    @SerializedName("password")
    var password : String? = null
)
