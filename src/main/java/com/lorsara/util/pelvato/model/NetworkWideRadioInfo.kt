package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Every field defaults to null, so an unset value stays distinct from false or zero.
 */
data class NetworkWideRadioInfo (
    @b_2("dfs_backup_channel")
    var dfs_backup_channel: String? = null,
    @b_2("rssi_threshold")
    var rssi_threshold: Int? = null,
    @b_2("opmode")
    var opmode: String? = null,
    @b_2("is_mesh_enable")
    var is_mesh_enable: Boolean? = null,
    @b_2("client_balance")
    var clientBalance: ClientBalance? = null,
    @b_2("is_exclude_dfs_channel")
    var isExcludeDFS: Boolean? = null,
    @b_2("is_zero_wait_dfs_enable")
    var isZeroWaitDFSEnabled: Boolean? = null
) : RadioInfo()
