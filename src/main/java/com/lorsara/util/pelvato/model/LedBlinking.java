package com.lorsara.util.pelvato.model;

import tg.b_2;

/**
 * Defaults are mode "location" and both timeouts 10; the timeouts are primitives, so never null.
 */
public class LedBlinking extends Empty {
    @b_2("ap_blink_mode")
    public String mode = "location";

    @b_2("ap_blink_timeout")
    public int apTimeout = 10;

    @b_2("switch_blink_timeout")
    public int switchTimeout = 10;
}
