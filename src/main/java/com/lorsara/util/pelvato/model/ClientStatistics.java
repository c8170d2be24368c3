/*
 * Gson model for one client's statistics, mapping snake_case JSON keys onto camelCase fields. Its
 * accessors turn absent or invalid values into defaults. Access status comes from the "access" key
 * and defaults to "normal". isVIP and isBlock compare it with "vip" and "block".
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class ClientStatistics {

    public ClientStatistics() {
    }

    @SerializedName("device_name")
    public String deviceName = null;
    @SerializedName("original_device_name")
    public String originalName = null;
    @SerializedName("mac")
    public String macAddress = null;
    @SerializedName("last_seen")
    private Long lastSeen = null;
    @SerializedName("last_ap")
    public String lastAPMacAddress = null;
    @SerializedName("ap_name")
    public String lastAPName = null;
    @SerializedName("ssid_profile_id")
    public String ssidProfileId = null;
    @SerializedName("ssid_id")
    public Integer ssidId = null;
    @SerializedName("ssid_name")
    public String ssidName = null;
    public String vendor = null;
    @SerializedName("vendor_short")
    public String vendorShort = null;
    public String os = null;
    public String ip = null;
    private Integer rssi = null;
    @SerializedName("band")
    private String radioBand = null;
    public String rate = null;
    /**
     * download and upload stay 0 when their keys are absent, while usage stays null.
     */
    public Long download = 0L;
    public Long upload = 0L;
    public Long usage = null;
    @SerializedName("network_id")
    public String networkId = null;
    @SerializedName("network_name")
    public String networkName = null;
    public String scope = null;
    @SerializedName("hierarchy_view_id")
    public String hvId;

    @SerializedName("access")
    public String clientStatus = "normal";
    /**
     * Both flags read as true when their keys are absent.
     */
    @SerializedName("is_block_enable")
    public boolean isBlockEnable = true;
    @SerializedName("is_vip_enable")
    public boolean isVIPEnable = true;

    @SerializedName("is_favorite")
    public boolean isFavorite = false;

    public boolean isVIP() {
        return clientStatus.equals("vip");
    }
    public boolean isBlock() {
        return clientStatus.equals("block");
    }

    /**
     * Turns a missing, zero or negative timestamp into 0. For example, -5 returns 0.
     */
    public long getLastSeen() {
        if (lastSeen != null && lastSeen > 0) {
            return lastSeen;
        } else {
            return 0L;
        }
    }

    /**
     * A missing RSSI reads as 0.
     */
    public int getRSSI() {
        if(rssi==null){
            return 0;
        }else{
            return rssi;
        }
    }

    public String getRadioBand() {
        return radioBand;
    }

    /**
     * Removes every "Hz" substring. For example, "5GHz" becomes "5G", and a missing band shows
     * "N/A".
     */
    public String getDisplayRadioBand() {
        if(radioBand==null){
            return "N/A";
        }else{
            return radioBand.replace("Hz", "");
        }
    }
}
