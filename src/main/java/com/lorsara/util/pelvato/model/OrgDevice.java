package com.lorsara.util.pelvato.model;

import tg.b_2;

public class OrgDevice extends Empty {
    /**
     * The Java name serialNumber differs from the string given to b_2.
     */
    @b_2("serial_number")
    public String serialNumber = null;
}
