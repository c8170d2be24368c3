/*
 * Per-interface traffic totals; Gson maps rsend to upload and rrecv to download.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class TrafficInterfaces(
    @SerializedName("id")
    val id: String,
    @SerializedName("rsend")
    val upload: Long,
    @SerializedName("rrecv")
    val download: Long
    ){
    /**
     * Builds a field-by-field copy of another instance, giving the same result as copy() with no
     * arguments.
     */
    constructor(trafficInterface: TrafficInterfaces): this(trafficInterface.id, trafficInterface.upload,trafficInterface.download)
}
