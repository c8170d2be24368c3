package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

/**
 * size is read from the payload, not counted from lanList, so they can differ.
 */
data class NetworkWideGatewayLanList(
    /**
     * List of gateway LANs
     */
    @SerializedName("lans")
    var lanList: List<GatewayLan> = emptyList(),

    /**
     * Length of list
     */
    @SerializedName("size")
    var size: Int = 0

) : Empty()
