/*
 * Carries a mesh pairing id, password and signal strength for Gson, plus separate general, indoor
 * and outdoor last auto-pairing times stored as Long; every field is nullable and defaults to
 * null.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class MeshPairConfig(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("rssi")
    var rssi: Int? = null,
    @SerializedName("last_mesh_auto_pairing_time")
    var last_mesh_auto_pairing_time: Long? = null,
    @SerializedName("indoor_last_mesh_auto_pairing_time")
    var indoor_last_mesh_auto_pairing_time: Long? = null,
    @SerializedName("outdoor_last_mesh_auto_pairing_time")
    var outdoor_last_mesh_auto_pairing_time: Long? = null
) {
}
