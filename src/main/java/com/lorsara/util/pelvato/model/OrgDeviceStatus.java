/*
 * Device status record: status, serial number, MAC, type and model strings plus a registration
 * time; every field starts null, so register_time is a nullable Long rather than a primitive.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

/**
 * Each Java field name follows its SerializedName string except serialNumber.
 */
public class OrgDeviceStatus extends Empty {
    @SerializedName("status")
    public String status = null;
    @SerializedName("serial_number")
    public String serialNumber = null;
    @SerializedName("mac")
    public String mac = null;
    @SerializedName("type")
    public String type = null;
    @SerializedName("model")
    public String model = null;
    @SerializedName("register_time")
    public Long register_time = null;
}
