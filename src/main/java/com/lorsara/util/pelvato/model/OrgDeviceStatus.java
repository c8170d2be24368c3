package com.lorsara.util.pelvato.model;

import tg.b_2;

/**
 * Each Java field name follows its b_2 string except serialNumber.
 */
public class OrgDeviceStatus extends Empty {
    @b_2("status")
    public String status = null;
    @b_2("serial_number")
    public String serialNumber = null;
    @b_2("mac")
    public String mac = null;
    @b_2("type")
    public String type = null;
    @b_2("model")
    public String model = null;
    @b_2("register_time")
    public Long register_time = null;
}
