/*
 * Wraps a single device serial number, which starts null.
 */
package com.lorsara.util.pelvato.model;

public class OrgDeviceSerial extends Empty {
    public String serial_number = null;
}
