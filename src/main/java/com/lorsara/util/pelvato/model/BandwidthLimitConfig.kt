/*
 * Combines an overall is_enable flag with separate interface and client sub-objects, and each
 * sub-object carries its own enable flag.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class BandwidthLimitConfig(
        @SerializedName("is_enable") var enable: Boolean? = null,
        @SerializedName("interface") var interfaceConfig: BandwidthInterface? = null,
        @SerializedName("client") var clientConfig: BandwidthClient? = null
)
