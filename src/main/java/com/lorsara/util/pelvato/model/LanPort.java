/*
 * Describes one LAN port's number, enable flag and VLAN settings, with the JSON keys fixed by Gson
 * annotations.
 */
package com.lorsara.util.pelvato.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LanPort implements Serializable {
    public Integer port = null;
    @SerializedName("is_enable")
    public boolean isEnable;
    @SerializedName("vlan_mode")
    public String vlanMode;
    @SerializedName("vlan_id")
    public String vlanId = null;

    /**
     * Copies all four fields; the two strings are immutable and port is a boxed Integer, so the
     * copy shares no mutable state.
     */
    public LanPort(LanPort lanPort) {
        this.port = lanPort.port;
        this.isEnable = lanPort.isEnable;
        this.vlanMode = lanPort.vlanMode;
        this.vlanId = lanPort.vlanId;
    }

    /**
     * isEnable is not set here, so it stays false until it is assigned.
     */
    public LanPort(Integer port, String vlan_mode, String vlan_id) {
        this.port = port;
        this.vlanMode = vlan_mode;
        this.vlanId = vlan_id;
    }
}
