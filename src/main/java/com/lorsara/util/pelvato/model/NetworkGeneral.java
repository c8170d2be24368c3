/*
 * Holds a network's general settings for Gson: name, country, time zone, local device credential,
 * LED flags, LAN ports, AP and switch remote logging, block-page messages, presence reporting and
 * multicast conversion. The copy constructor builds a new object whose nested sections go through
 * their own copy constructors. The other constructors fill only a few fields and leave the rest
 * null.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class NetworkGeneral extends Empty {
    @SerializedName("name")
    public String name;
    @SerializedName("country")
    public String country;
    @SerializedName("time_zone")
    public String timezone;
    @SerializedName("local_credential")
    public LocalCredential localCredential;
    /**
     * Deserialization accepts either is_ap_led_enable or is_led_enable for this field;
     * serialization writes is_ap_led_enable.
     */
    @SerializedName(value = "is_ap_led_enable", alternate = "is_led_enable")
    public Boolean isAPLedEnable;
    @SerializedName("is_switch_led_enable")
    public Boolean isSwitchLedEnable;
    @SerializedName("lan_ports")
    public LanPort[] lanPorts;
    @SerializedName("ap_remote_log")
    public RemoteLog apRemoteLog;
    @SerializedName("switch_remote_log")
    public RemoteLog switchRemoteLog;
    @SerializedName("blocked_message_setting")
    public HTMLSetting blockedSetting;
    @SerializedName("blocked_random_mac_setting")
    public HTMLSetting blockedRandomClientSetting;
    @SerializedName("presence_reporting")
    public PresenceReporting presenceReporting;
    @SerializedName("is_multicast_to_unicast")
    public Boolean isMulticastToUnicast;

    public NetworkGeneral() {
    }

    /**
     * source.lanPorts, apRemoteLog, switchRemoteLog, blockedSetting, blockedRandomClientSetting
     * and presenceReporting must be non-null, because the length read or their copy constructors
     * dereference them. localCredential alone may be null, which yields a credential with null
     * fields.
     */
    public NetworkGeneral(NetworkGeneral source) {
        this.name = source.name;
        this.country = source.country;
        this.timezone = source.timezone;
        this.localCredential = new LocalCredential(source.localCredential);
        this.isAPLedEnable = source.isAPLedEnable;

        if (source.isSwitchLedEnable != null) {
            this.isSwitchLedEnable = source.isSwitchLedEnable;
        }

        // Copies the array element by element through LanPort's constructor instead of sharing the
        // source array.
        this.lanPorts = new LanPort[source.lanPorts.length];

        for (int i = 0; i < source.lanPorts.length; i++) {
            this.lanPorts[i] = new LanPort(source.lanPorts[i]);
        }
        this.apRemoteLog = new RemoteLog(source.apRemoteLog);
        this.switchRemoteLog = new RemoteLog(source.switchRemoteLog);
        this.blockedSetting = new HTMLSetting(source.blockedSetting);
        this.blockedRandomClientSetting = new HTMLSetting(source.blockedRandomClientSetting);
        this.presenceReporting = new PresenceReporting(source.presenceReporting);
        this.isMulticastToUnicast = source.isMulticastToUnicast;
    }

    /**
     * Sets only the name, country and time zone and leaves every other field null.
     */
    public NetworkGeneral(String name, String country, String timezone) {
        this.name = name;
        this.country = country;
        this.timezone = timezone;
    }

    /**
     * Fills only the switch LED flag and the switch remote log, storing the given RemoteLog by
     * reference.
     */
    public NetworkGeneral(Boolean is_switch_led_enable, RemoteLog switchRemoteLog) {
        this.isSwitchLedEnable = is_switch_led_enable;
        this.switchRemoteLog = switchRemoteLog;
    }

    public static class LocalCredential {
        @SerializedName("username")
        public String userName = null;
        public String password = null;

        public LocalCredential() {
        }

        /**
         * A null source gives an empty credential with both fields null, which
         * isDefaultLocalCredential() reports as default.
         */
        public LocalCredential(LocalCredential source) {
            if(source == null){
                return;
            }

            this.userName = source.userName;
            this.password = source.password;
        }

        /**
         * Returns true when either field is null or both equal admin exactly. For example,
         * userName admin with password null is true, and admin with any other password is false.
         * The null checks run first, so equals is never called on null.
         */
        public boolean isDefaultLocalCredential() {
            return userName == null || password == null || (userName.equals("admin") && password.equals("admin"));
        }
    }

    public static class RemoteLog {
        @SerializedName("is_enable")
        public Boolean isEnable;
        public String host;
        public Integer port;
        @SerializedName("is_traffic_log")
        public Boolean isTrafficLog;

        public RemoteLog(RemoteLog source) {
            this.isEnable = source.isEnable;
            this.host = source.host;
            this.port = source.port;
            this.isTrafficLog = source.isTrafficLog;
        }

        /**
         * Leaves isTrafficLog null.
         */
        public RemoteLog(Boolean isEnable, String host, Integer port) {
            this.isEnable = isEnable;
            this.host = host;
            this.port = port;
        }
    }

    public static class HTMLSetting {
        @SerializedName("is_enable")
        public Boolean isEnable;
        public String message;
        public String html;

        public HTMLSetting(HTMLSetting source) {
            this.isEnable = source.isEnable;
            this.message = source.message;
            this.html = source.html;
        }

        public HTMLSetting(Boolean isEnable, String message, String html) {
            this.isEnable = isEnable;
            this.message = message;
            this.html = html;
        }
    }

    public static class PresenceReporting {
        @SerializedName("is_enable")
        public Boolean isEnable;
        @SerializedName("server_url")
        public String serverLocation;
        public String key;
        @SerializedName("rate")
        public Integer intervalSeconds;

        public PresenceReporting(PresenceReporting source) {
            this.isEnable = source.isEnable;
            this.serverLocation = source.serverLocation;
            this.key = source.key;
            this.intervalSeconds = source.intervalSeconds;
        }

        public PresenceReporting(Boolean isEnable, String serverLocation, String key, Integer intervalSeconds) {
            this.isEnable = isEnable;
            this.serverLocation = serverLocation;
            this.key = key;
            this.intervalSeconds = intervalSeconds;
        }
    }
}
