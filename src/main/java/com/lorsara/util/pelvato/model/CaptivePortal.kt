/*
 * Maps a captive portal's is_enable flag and auth_type string for Gson.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class CaptivePortal(@SerializedName("is_enable") var enable: Boolean? = null,
                    @SerializedName("auth_type") var authType: String? = null)
