/*
 * Gson maps the JSON key is_enable onto a nullable flag.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class ClientBalance(
    @SerializedName("is_enable")
    var isEnabled: Boolean? = null,
)
