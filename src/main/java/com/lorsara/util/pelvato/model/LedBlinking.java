/*
 * Blink request whose defaults are mode location and both timeouts 10; these are sent unless
 * changed first.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class LedBlinking extends Empty {
    @SerializedName("ap_blink_mode")
    public String mode = "location";

    @SerializedName("ap_blink_timeout")
    public int apTimeout = 10;

    @SerializedName("switch_blink_timeout")
    public int switchTimeout = 10;
}
