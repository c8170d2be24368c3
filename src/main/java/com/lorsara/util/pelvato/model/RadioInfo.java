package com.lorsara.util.pelvato.model;

import java.io.Serializable;

import tg.b_2;

/**
 * Implements Serializable, so every field type must stay serializable; all are currently String,
 * Boolean, Integer or Float.
 */
public class RadioInfo implements Serializable {
    @b_2( "type" )
    public String type = null;

    @b_2( "is_enable" )
    public Boolean isEnable = null;

    public String channel = null;

    /**
     * The Java name channelWidth differs from the string given to b_2.
     */
    @b_2( "ht_mode" )
    public String channelWidth = null;

    @b_2( "tx_power" )
    public Integer txPower = null;

    @b_2( "min_bitrate" )
    public Float minBitrate = null;

    @b_2( "client_limit" )
    public Integer clientLimit = null;

    @b_2( "is_legacy_hwmode_deny" )
    public Boolean isDiscardABG = null;

    @b_2( "is_80211ax_disable" )
    public Boolean isDisableAX = null;

    @b_2( "is_green_mode" )
    public Boolean isGreenMode = null;

    @b_2( "is_psc_channel_enable" )
    public Boolean isPscChannelEnabled = null;
}
