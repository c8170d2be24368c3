/*
 * Pairs a device id with a replacement mode string, both initially null.
 */
package com.lorsara.util.pelvato.model;

public class OrgDeviceReplacement extends Empty {
    public String device_id = null;
    public String mode = null;
}
