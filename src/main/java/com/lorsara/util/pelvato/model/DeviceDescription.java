/*
 * Patch request body for a device's name and description. action starts as "patch_device_info",
 * and the one-argument constructor sets only the name.
 */
package com.lorsara.util.pelvato.model;

public class DeviceDescription
{
    public DeviceDescription(){}
    public DeviceDescription(String deviceName){ this.name = deviceName; }
    public String action = "patch_device_info";
    public String description = null;
    public String name = null;
}
