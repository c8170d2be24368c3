/*
 * Gson model with read-only counts of devices expiring within 30 days and devices already expired.
 * Both read as 0 when their keys are absent.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class ExpiringDevicesInformation extends Empty
{
    @SerializedName("expired_devices_count_in_30_days")
    private int expiringDevicesIn30Days = 0;
    @SerializedName("expired_devices_count")
    private int expiredDevices = 0;

    public ExpiringDevicesInformation()
    {

    }
    
    public int getExpiringDevicesIn30Days()
    {
        return expiringDevicesIn30Days;
    }

    public int getExpiredDevices()
    {
        return expiredDevices;
    }
}
