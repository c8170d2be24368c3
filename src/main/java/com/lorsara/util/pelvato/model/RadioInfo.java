/*
 * Settings for one radio: type, enable flag, channel, width, transmit power, minimum bitrate,
 * client limit and several boolean switches, all nullable and each mapped to its own serialized
 * key.
 */
package com.lorsara.util.pelvato.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RadioInfo implements Serializable {
    @SerializedName( "type" )
    public String type = null;

    @SerializedName( "is_enable" )
    public Boolean isEnable = null;

    /**
     * Has no SerializedName, so Gson uses the field name channel as the key.
     */
    public String channel = null;

    /**
     * The Java name channelWidth differs from the string given to SerializedName.
     */
    @SerializedName( "ht_mode" )
    public String channelWidth = null;

    @SerializedName( "tx_power" )
    public Integer txPower = null;

    @SerializedName( "min_bitrate" )
    public Float minBitrate = null;

    @SerializedName( "client_limit" )
    public Integer clientLimit = null;

    /**
     * The Java names of this field and the next differ from their keys.
     */
    @SerializedName( "is_legacy_hwmode_deny" )
    public Boolean isDiscardABG = null;

    @SerializedName( "is_80211ax_disable" )
    public Boolean isDisableAX = null;

    @SerializedName( "is_green_mode" )
    public Boolean isGreenMode = null;

    @SerializedName( "is_psc_channel_enable" )
    public Boolean isPscChannelEnabled = null;
}
