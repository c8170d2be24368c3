/*
 * Holds the network-wide access point settings that Gson maps to and from JSON: indoor and outdoor
 * radio lists, advanced settings, DCS settings for each category, and created and modified
 * timestamps. deepClone builds a copy whose radio lists are new lists of newly built
 * NetworkWideRadioInfo objects, so editing a radio in the clone leaves the original's radios
 * untouched. The advanced and DCS settings objects are not rebuilt, so the clone and the original
 * still share them.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

/**
 * Both radio lists default to null, so an update that fills one category's list leaves the other
 * out of its body rather than sending it empty.
 */
data class NetworkWideAP(
    @SerializedName("radios")
    var radios: List<NetworkWideRadioInfo>? = null,

    @SerializedName("radios_outdoor")
    var radios_outdoor: List<NetworkWideRadioInfo>? = null,

    @SerializedName("advanced")
    var advanced: ApAdvancedConfig? = null,

    @SerializedName("dcs_settings_indoor")
    var dcsIndoorSettings : DCSSettings? = null,

    @SerializedName("dcs_settings_outdoor")
    var dcsOutdoorSettings : DCSSettings? = null,

    @SerializedName("created_time")
    var created_time: Long? = null,

    @SerializedName("modified_time")
    var modified_time: Long? = null,

) : Empty() {
    /**
     * Copies this config and replaces both radio lists with copies of their items.
     */
    fun deepClone(): NetworkWideAP {
        // copy() copies field references only, so until the reassignments below the clone shares
        // both radio lists, the advanced settings and the DCS settings with this object.
        val nw = this.copy()
        // A null list stays null through ?.map, and an empty list becomes a new empty list. Each
        // radio is rebuilt field by field, so any field of NetworkWideRadioInfo not assigned here
        // keeps whatever value NetworkWideRadioInfo() gives it in the clone.
        nw.radios = nw.radios?.map {
            NetworkWideRadioInfo().apply {
                this.type = it.type
                this.isEnable = it.isEnable
                this.channel = it.channel
                this.channelWidth = it.channelWidth
                this.txPower = it.txPower
                this.minBitrate = it.minBitrate
                this.clientLimit = it.clientLimit
                this.isDiscardABG = it.isDiscardABG
                this.isDisableAX = it.isDisableAX
                this.isGreenMode = it.isGreenMode
                this.isPscChannelEnabled = it.isPscChannelEnabled
                this.dfs_backup_channel = it.dfs_backup_channel
                this.rssi_threshold = it.rssi_threshold

                this.opmode = it.opmode
                this.is_mesh_enable = it.is_mesh_enable
                this.clientBalance = it.clientBalance
                this.isExcludeDFS = it.isExcludeDFS
                this.isZeroWaitDFSEnabled = it.isZeroWaitDFSEnabled
            }
        }

        // The outdoor radios go through the same field-by-field rebuild, so a field added to one
        // block must be added to the other as well.
        nw.radios_outdoor = nw.radios_outdoor?.map {
            NetworkWideRadioInfo().apply {
                this.type = it.type
                this.isEnable = it.isEnable
                this.channel = it.channel
                this.channelWidth = it.channelWidth
                this.txPower = it.txPower
                this.minBitrate = it.minBitrate
                this.clientLimit = it.clientLimit
                this.isDiscardABG = it.isDiscardABG
                this.isDisableAX = it.isDisableAX
                this.isGreenMode = it.isGreenMode
                this.isPscChannelEnabled = it.isPscChannelEnabled
                this.dfs_backup_channel = it.dfs_backup_channel
                this.rssi_threshold = it.rssi_threshold

                this.opmode = it.opmode
                this.is_mesh_enable = it.is_mesh_enable
                this.clientBalance = it.clientBalance
                this.isExcludeDFS = it.isExcludeDFS
                this.isZeroWaitDFSEnabled = it.isZeroWaitDFSEnabled
            }
        }

        return nw
    }

}
