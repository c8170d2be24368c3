/*
 * Serial number and MAC pair; unlike its siblings it does not extend Empty.
 */
package com.lorsara.util.pelvato.model;

public class OrgDeviceSerialMac {
    public String serial_number = null;
    public String mac = null;
}
