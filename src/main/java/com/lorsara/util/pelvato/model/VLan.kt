/*
 * Maps the is_enable and id JSON keys; both stay null when omitted.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class VLan(
    @SerializedName("is_enable")
    var enable: Boolean? = null,
    @SerializedName("id")
    var id: String? = null
)
