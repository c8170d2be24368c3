/*
 * Holds network-wide radio settings that Gson maps to and from JSON, with each property bound to
 * its JSON key by @SerializedName, so property names can differ from the keys.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, which gives the class a no-argument constructor, so keys
 * missing from the JSON leave their properties null.
 */
data class NetworkWideRadioInfo (
    @SerializedName("dfs_backup_channel")
    var dfs_backup_channel: String? = null,
    @SerializedName("rssi_threshold")
    var rssi_threshold: Int? = null,
    @SerializedName("opmode")
    var opmode: String? = null,
    @SerializedName("is_mesh_enable")
    var is_mesh_enable: Boolean? = null,
    @SerializedName("client_balance")
    var clientBalance: ClientBalance? = null,
    @SerializedName("is_exclude_dfs_channel")
    var isExcludeDFS: Boolean? = null,
    @SerializedName("is_zero_wait_dfs_enable")
    var isZeroWaitDFSEnabled: Boolean? = null
) : RadioInfo()
