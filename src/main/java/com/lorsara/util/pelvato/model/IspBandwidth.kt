/*
 * Gson-mapped download and upload speeds in Mbps; each is null when absent.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class IspBandwidth(
    @SerializedName("download_mbps")
    var download : Int? = null,
    @SerializedName("upload_mbps")
    var upload : Int? = null
) {
}
