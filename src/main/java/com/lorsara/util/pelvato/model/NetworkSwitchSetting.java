/*
 * Adds network identity, time zone and switch LED fields to SwitchSetting for Gson.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class NetworkSwitchSetting extends SwitchSetting {
    public String id;
    public String name;
    public String country;
    @SerializedName("time_zone")
    public String timezone;
    @SerializedName("is_switch_led_enable")
    public Boolean isLedEnable;

    /**
     * Passes only source to the parent constructor; id, name, country, timezone and isLedEnable
     * stay null.
     */
    public NetworkSwitchSetting(SwitchSetting source) {
        super(source);
    }
}
