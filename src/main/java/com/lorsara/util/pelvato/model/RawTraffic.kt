/*
 * Gson fills up and down from the JSON keys rup and rdown; the other fields match by name.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class RawTraffic(
    val id: Int,
    val type: String,
    val clients: Int,
    @SerializedName("rup")
    val up: Int,
    @SerializedName("rdown")
    val down: Int
)
