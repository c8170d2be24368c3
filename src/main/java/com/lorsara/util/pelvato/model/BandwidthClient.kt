/*
 * Holds only the is_enable flag nested under BandwidthLimitConfig's client key.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class BandwidthClient(@SerializedName("is_enable")
                           var enable: Boolean? = null)
