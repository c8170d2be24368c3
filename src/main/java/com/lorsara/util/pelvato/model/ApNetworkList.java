/*
 * Gson model for a response listing access points and networks. Fields are public and match the
 * JSON keys by name unless annotated. Every field starts null except the LED flag, so absent keys
 * stay null.
 */
package com.lorsara.util.pelvato.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApNetworkList extends Empty {

    public Integer size = null;
    public List<NetworkDeviceAp> aps = null;
    public List<NetworkInfo> networks = null;

    public ApNetworkList() {
    }
    
    public static class SsidType implements Serializable {
    	public Integer id = null;
    	public String type = null;    	
    	public Boolean is_enable = null;
    }
    
    public static class CaptivePortalConfig implements Serializable {
    	public Boolean is_enable = null;
    	public String auth_type = null;
    }
    
    public static class SimpleSecurity implements Serializable {
    	public String auth_type = null;
    }
    
    public static class SsidConfig implements Serializable {
    	public String id = null;
    	public String ssid_name = null;
    	
    	public Boolean is_enable = null;
    	public Boolean is_hidden = null;
    	/**
    	 * One SSID can carry several typed entries, each with its own enable flag.
    	 */
    	public List<SsidType> ssid_types = null;
    	public SimpleSecurity security = null;
    	public CaptivePortalConfig captive_portal = null;
    }
    
    /**
     * Network entry with indoor radios under "radios" and outdoor radios under "radios_outdoor".
     * Both lists use the radio type nested in NetworkDeviceAp.
     */
    public static class NetworkInfo {
        public String id = null;
        public String name = null;
        public String country = null;
        public String time_zone = null;

        public List<NetworkDeviceAp.NetworkDeviceRadioInfo> radios = null;
        @SerializedName("radios_outdoor")
        public List<NetworkDeviceAp.NetworkDeviceRadioInfo> outDoorRadioList = null;

        public List<SsidConfig> ssids = null;
        /**
         * Defaults to false, so unlike the other fields an absent key reads as false rather than
         * null.
         */
        @SerializedName("is_ap_led_enable")
        public Boolean is_led_enable = false;
    }
}
