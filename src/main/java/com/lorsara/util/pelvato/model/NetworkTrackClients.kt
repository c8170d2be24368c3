/*
 * Gson model for tracked clients, with the JSON "size" value stored in the field named id.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class NetworkTrackClients(
        @SerializedName("size")
        val id: Int,

        @SerializedName("clients")
        val clients: List<NetworkAlertSettingGet.TrackedClient>
) : Empty()
