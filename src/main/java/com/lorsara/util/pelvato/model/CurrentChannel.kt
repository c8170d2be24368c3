/*
 * Holds per-band channel numbers that Gson reads from keys 2_4G, 5G and 6G.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class CurrentChannel(
    @SerializedName("2_4G")
    val channel24: Int?,
    @SerializedName("5G")
    val channel5: Int?,
    @SerializedName("6G")
    val channel6: Int?
)
