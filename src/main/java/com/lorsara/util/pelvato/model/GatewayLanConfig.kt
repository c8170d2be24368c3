/*
 * Wraps a LAN configuration's type string and its LanConfig properties, extending Empty.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class GatewayLanConfig(
    @SerializedName("type") var type: String? = null,
    @SerializedName("properties") var properties: LanConfig? = null,
) : Empty()
