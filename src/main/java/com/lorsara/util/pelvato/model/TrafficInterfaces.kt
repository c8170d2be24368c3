package com.lorsara.util.pelvato.model

import tg.b_2

data class TrafficInterfaces(
    @b_2("id")
    val id: String,
    @b_2("rsend")
    val upload: Long,
    @b_2("rrecv")
    val download: Long
    ){
    /**
     * Copies id, upload and download into a separate instance.
     */
    constructor(trafficInterface: TrafficInterfaces): this(trafficInterface.id, trafficInterface.upload,trafficInterface.download)
}
