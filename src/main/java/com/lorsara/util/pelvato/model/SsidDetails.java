/*
 * Describes one wireless network's settings as Gson maps them to and from JSON, with nested
 * classes for security, captive portal, RADIUS and accounting servers, traffic shaping, band
 * steering and weekly availability. Under Gson's default naming, a field without SerializedName
 * uses its own name as the key, which is why many stay snake_case, while annotated fields put a
 * Java-style name over a snake_case key. Most fields are boxed and start null, so a value missing
 * from the JSON stays null rather than becoming false or zero; the few non-null defaults are noted
 * where they appear.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SsidDetails extends Empty
{
    public String id = null;
    public String ssid_name = null;
    public String ssid_category = null;
    public Boolean is_enable = null;
    public Boolean is_fast_roaming = null;
    public Boolean is_hidden = null;
    public Boolean is_client_isolation = null;
    public Boolean is_l2_isolation = null;
    public Boolean is_vlan_isolation = null;
    public Integer vlan_id = null;
    public Boolean is_app_detection = null;
    /**
     * Reuses SsidType from SsidTypeList.
     */
    public List<SsidTypeList.SsidType> ssid_types = null;
    public IEEE80211W ieee_802_11w = null;
    public String client_ip_assignment = null;
    public BandSteering band_steering = null;
    public TrafficShaping traffic_shaping = null;
    public Security security = null;
    /**
     * Has no initializer but, like every object field, still starts null.
     */
    public Boolean is_mdns_forward;
    public Boolean is_mdns_auto_enable;
    public CaptivePortal captive_portal = null;
    public RadiusServer radius_server = null;
    /**
     * Both directory lists share EnterpriseServer, whose admin field carries the username key.
     */
    @SerializedName("ldap_servers")
    public List<EnterpriseServer> myLDAPServerList;
    @SerializedName("active_directory_servers")
    public List<EnterpriseServer> activeDirectoryServerList;
    @SerializedName("google_ldap_server")
    public GoogleLDAPServer googleLDAPServer;
    public Boolean is_enable_accounting = null;
    public AccountingServer accounting_server = null;
    public Scheduling scheduling = null;
    public List<MelberelRadiusPlan> melberel_radius_plans = null;
    @SerializedName("is_bcmc_suppression")
    public Boolean isBCMCSuppression = null;
    @SerializedName("pelmenix_devices")
    public List<PelmeNixInfo> pelmeNixDeviceList;

    public static class PelmeNixInfo
    {
        public String id = null;
        public String mac = null;
        public String name = null;
        public String qrcode_url = null;
    }

    /**
     * The class is named RadioSetting but is read from radius_setting; each NAS value sits beside
     * its own is_ flag.
     */
    public static class RadioSetting
    {
        @SerializedName("is_nas_id")
        public Boolean isNasIdEnabled = null;
        @SerializedName("nas_id")
        public String nasId = null;
        @SerializedName("is_nas_ip")
        public Boolean isNasIpEnabled = null;
        @SerializedName("nas_ip")
        public String nasIp = null;
        @SerializedName("is_nas_port")
        public Boolean isNasPortEnabled = null;
        @SerializedName("nas_port")
        public Integer nasPort = null;
    }
    /**
     * Declared below the nested classes but still a plain field of SsidDetails.
     */
    @SerializedName("radius_setting")
    public RadioSetting radioSetting = null;

    public static class EnterpriseServer
    {
        @SerializedName("username")
        public String admin;
        @SerializedName("password")
        public String password;
        public String host;
        /**
         * Port is a string here, unlike the Integer ports of RadiusServer and AccountingServer.
         */
        public String port;
    }

    public static class GoogleLDAPServer
    {
        @SerializedName("username")
        public String account;
        @SerializedName("password")
        public String password;
        public String cert;
    }

    public static class MelberelRadiusPlan
    {
        public String id = null;
        public Integer access_plan_value = null;
        public String access_plan_unit = null;
        public Integer simultaneous_use = null;

        /**
         * Leaves id null, so a plan built here has no id until one is read from JSON.
         */
        public MelberelRadiusPlan(Integer access_plan_value, String access_plan_unit, Integer simultaneous_use)
        {
            this.access_plan_value = access_plan_value;
            this.access_plan_unit = access_plan_unit;
            this.simultaneous_use = simultaneous_use;
        }
    }

    /**
     * Day and times are plain strings; their format is not checked here.
     */
    public static class DailySchedule
    {
        public String week_day = null;
        public Boolean is_available = null;
        public String start_time = null;
        public String end_time = null;

        public DailySchedule(String week_day, Boolean is_available, String start_time, String end_time)
        {
            this.week_day = week_day;
            this.is_available = is_available;
            this.start_time = start_time;
            this.end_time = end_time;
        }
    }

    public static class Scheduling
    {
        public Boolean is_enable = null;
        public List<DailySchedule> schedules = null;
    }

    public static class AccountingServer
    {
        /**
         * One interval is shared by two servers, numbered 1 and 2, each with its own IP, port and
         * secret.
         */
        public Integer interval = null;
        public String server_1_ip = null;
        public Integer server_1_port = null;
        public String server_1_secret = null;
        public String server_2_ip = null;
        public Integer server_2_port = null;
        public String server_2_secret = null;
    }

    public static class RadiusServer
    {
        public String type = null;
        public String auth_type = null;
        public Integer retries = null;
        public String server_1_ip = null;
        public Integer server_1_port = null;
        public String server_1_secret = null;
        public String server_2_ip = null;
        public Integer server_2_port = null;
        public String server_2_secret = null;
        /**
         * Unlike its neighbours, this starts false, and Gson keeps that value when the key is
         * missing because the class has a no-argument constructor.
         */
        public Boolean suite_b = false;
    }

    public static class CaptivePortal
    {
        public Boolean is_enable = null;
        public String auth_type = null;
        public String splash_page_type = null;
        public String external_splash_url = null;
        public String after_splash_redirect_url = null;
        public Boolean enable_redirect_client_track = null;
        public Boolean is_start_counting_after_first_login = null;
        public Boolean is_send_frontdesk_notification = null;
        public Long session_timeout = null;
        public Long idle_timeout = null;
        public List<String> walled_garden = null;
        @SerializedName("is_https_login_enable")
        public Boolean isHttpsLoginEnable = null;
        @SerializedName("is_facebook_wifi_paired")
        public Boolean isFacebookWiFiPaired = null;
        @SerializedName("facebook_wifi_auth_url")
        public String facebookWifiAuthUrl = null;
        @SerializedName("facebook_wifi_page_name")
        public String facebookWifiPageName = null;
        @SerializedName("facebook_wifi_page_link")
        public String facebookWifiLinkPage = null;
    }

    public static class DynamicVLAN
    {
        @SerializedName("is_enable")
        public Boolean isEnable = null;
        @SerializedName("vlan_pool")
        public String vlanPool = null;
    }

    public static class MyPSK
    {
        @SerializedName("is_enable")
        public Boolean isEnable = null;
        @SerializedName("auth_type")
        public String authType = null;
    }

    public static class Wpa
    {
        public String type = null;
        public Integer interval = null;
        public String passphrase = null;
        @SerializedName("mypsk")
        public MyPSK myPSK = null;
    }

    public static class Security
    {
        public String auth_type = null;
        @SerializedName("dynamic_vlan")
        public DynamicVLAN dynamicVLAN = null;
        public Wpa wpa = null;
    }

    /**
     * The defaults apply both to new instances and during Gson reading, since the implicit
     * no-argument constructor runs; a key present with null still overwrites them with null.
     */
    public static class TrafficShaping
    {
        @SerializedName("is_enable")
        public Boolean isEnable = false;
        @SerializedName("is_perssid_limit_enable")
        public Boolean isSSIDEnable = false;
        @SerializedName("perssid_download_limit")
        public Integer ssidDownloadLimit = 100;
        @SerializedName("perssid_upload_limit")
        public Integer ssidUploadLimit = 100;
        @SerializedName("is_perclient_limit_enable")
        public Boolean isClientEnable = false;
        @SerializedName("perclient_download_limit")
        public Integer clientDownloadLimit = 5;
        @SerializedName("perclient_upload_limit")
        public Integer clientUploadLimit = 5;

        /**
         * Each getter turns a null limit into 0; e.g. a JSON null for perclient_download_limit
         * reads back as 0 instead of failing on unboxing.
         */
        public int getClientDownloadLimit()
        {
            return clientDownloadLimit == null ? 0 : clientDownloadLimit;
        }

        public int getClientUploadLimit()
        {
            return clientUploadLimit == null ? 0 : clientUploadLimit;
        }

        public int getSSIDDownloadLimit()
        {
            return ssidDownloadLimit == null ? 0 : ssidDownloadLimit;
        }

        public int getSSIDUploadLimit()
        {
            return ssidUploadLimit == null ? 0 : ssidUploadLimit;
        }
    }

    public static class BandSteering
    {
        public Boolean is_enable = null;
        public String type = null;
        public Integer rssi_threshold_5g = null;
        public Integer client_percent_5g = null;

        /**
         * The only constructor takes arguments, so the threshold and percent stay null until
         * assigned.
         */
        public BandSteering(boolean is_enable, String type)
        {
            this.is_enable = is_enable;
            this.type = type;
        }

        /**
         * Accepts thresholds from -80 to -60 inclusive; e.g. -70 passes, while -55, -85 or null
         * fail.
         */
        public boolean isThresholdValid()
        {
            if (rssi_threshold_5g == null)
                return false;
            return rssi_threshold_5g <= -60 && rssi_threshold_5g >= -80;
        }
    }

    public static class IEEE80211W
    {
        public Boolean is_enable = null;
        public String mode = null;

        public IEEE80211W(Boolean is_enable, String mode)
        {
            this.is_enable = is_enable;
            this.mode = mode;
        }
    }
}
