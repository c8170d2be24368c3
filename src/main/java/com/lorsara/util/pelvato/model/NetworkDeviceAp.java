/*
 * Models one access point as Gson reads it: identity and placement fields, live status under
 * information, per-band limits, and the device configuration under config. The nested types here
 * implement Serializable, as do the LanPort and LatLngInfo classes they hold. Per-band values use
 * the JSON keys 2_4G, 5G and 6G, which are not legal Java identifiers and so are bound through
 * SerializedName. DeviceRadioInfo and NetworkDeviceRadioInfo convert between radio-setting forms:
 * each first sets the band type, then copies nine shared RadioInfo fields.
 */
package com.lorsara.util.pelvato.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class NetworkDeviceAp extends Empty implements Serializable {
    public String id = null;
    public String type = null;
    public String org_id = null;
    public String hierarchy_view_id = null;
    public String network_id = null;
    public String network_name = null;
    public String name = null;
    public String mac = null;
    public String serial_number = null;
    public String band = null;
    public String category = null;
    public String model = null;
    public String description = null;
    public String address = null;
    public String floor_plan_id = null;
    @SerializedName("is_config_up_to_date")
    public Boolean isConfigUpToDate = null;
    public BuildInfo building = null;
    /**
     * The device's own coordinates; building carries a separate map of its own.
     */
    public LatLngInfo map = null;
    public ApInfo information = null;
    @SerializedName("max_client_limit")
    public RadioItem maxClientLimit = null;
    @SerializedName("max_tx_power_limit")
    public RadioItem maxTxPowerLimit = null;
    public NetworksConfig config = null;
    public Long created_time = null;
    public Long modified_time = null;
    public Long expired_date = null;
    /**
     * The key dfs_support_type arrives as a list of strings.
     */
    @SerializedName("dfs_support_type")
    public List<String> dfsSupportTypes = null;

    public static class BuildInfo implements Serializable {
        public String id = null;
        public LatLngInfo map = null;
    }

    /**
     * Live status of the access point, read from the information key.
     */
    public static class ApInfo implements Serializable {
        public String status = null;
        public Long last_seen = null;
        public String wan_ip = null;
        public String firmware_version = null;
        public String power_source = null;
        /**
         * uptime starts at 0 rather than null, so a missing uptime reads as zero, while the other
         * numeric status fields stay null.
         */
        public Long uptime = 0l;
        public String eth0_link_status = null;
        public Long cpu_loading = null;
        public Long mem_usage = null;
        public Long ping_latency = null;
        public IpStatus lan = null;
        public Integer client_count = null;
        public Integer current_client_count = null;
        @SerializedName("ssids")
        public Map<String, SsidRadioInfo> ssidInfoList = new HashMap<>();
        @SerializedName("lan_port")
        public LanPortInfo lanPortInfo = null;
        /**
         * Current channel and transmit power per band, with a null for any band the response
         * omits.
         */
        public WifiChannelConfig channel = null;
        public WifiPowerConfig tx_power = null;
        public MeshStats mesh = null;
    }

    public static class RadioItem implements Serializable {
        @SerializedName("2_4G")
        public Integer radio24 = null;
        @SerializedName("5G")
        public Integer radio5 = null;
        @SerializedName("6G")
        public Integer radio6 = null;
    }

    /**
     * Device configuration: LED, mesh, Ethernet, per-band radios, SSID toggles and the management
     * VLAN.
     */
    public static class NetworksConfig implements Serializable {
        public LedSetting led_setting = null;
        public Boolean is_mesh_enable = null;
        public EthernetConfig ethernet = null;
        public List<DeviceRadioInfo> radios = null;
        @SerializedName("ssids")
        public List<SsidStatus> ssidList = null;
        @SerializedName("advanced")
        public Advance advance = null;
    }

    /**
     * Per-device radio settings for one band, built from the network-wide or device radio form by
     * copying the fields they share through RadioInfo.
     */
    public static class DeviceRadioInfo extends RadioInfo {
        public Boolean is_override = null;

        /**
         * Calls this(type) first, so is_override is false before the nine settings are copied. A
         * converted radio is therefore always marked as not overriding.
         */
        public DeviceRadioInfo(NetworkWideRadioInfo radioInfo) {
            this(radioInfo.type);
            isEnable = radioInfo.isEnable;
            channel = radioInfo.channel;
            channelWidth = radioInfo.channelWidth;
            txPower = radioInfo.txPower;
            minBitrate = radioInfo.minBitrate;
            clientLimit = radioInfo.clientLimit;
            isDiscardABG = radioInfo.isDiscardABG;
            isDisableAX = radioInfo.isDisableAX;
            isGreenMode = radioInfo.isGreenMode;
        }

        /**
         * Same copy from the device form; its isMeshEnable has no counterpart here and is dropped.
         */
        public DeviceRadioInfo(NetworkDeviceRadioInfo radioInfo) {
            this(radioInfo.type);
            isEnable = radioInfo.isEnable;
            channel = radioInfo.channel;
            channelWidth = radioInfo.channelWidth;
            txPower = radioInfo.txPower;
            minBitrate = radioInfo.minBitrate;
            clientLimit = radioInfo.clientLimit;
            isDiscardABG = radioInfo.isDiscardABG;
            isDisableAX = radioInfo.isDisableAX;
            isGreenMode = radioInfo.isGreenMode;
        }

        /**
         * Sets only type and is_override; every other RadioInfo field keeps whatever RadioInfo
         * initializes it to.
         */
        public DeviceRadioInfo(String type) {
            this.type = type;
            this.is_override = false;
        }
    }

    public static class LedSetting implements Serializable {
        public Boolean is_override = null;
        public Boolean is_enable = null;
    }

    public static class WifiChannelConfig implements Serializable {
        @SerializedName("2_4G")
        public Integer radio24g = null;
        @SerializedName("5G")
        public Integer radio5g = null;
        @SerializedName("6G")
        public Integer radio6g = null;
    }

    public static class WifiPowerConfig implements Serializable {
        @SerializedName("2_4G")
        public Integer radio24g = null;
        @SerializedName("5G")
        public Integer radio5g = null;
        @SerializedName("6G")
        public Integer radio6g = null;
    }

    /**
     * When the lan_port object is present but lacks these keys, isOverride reads false and the
     * list is empty, not null.
     */
    public static class LanPortInfo implements Serializable {
        @SerializedName("is_override")
        public boolean isOverride = false;
        @SerializedName("lan_ports")
        public List<LanPort> lanPortList = new ArrayList<>();
    }

    public static class SsidStatus implements Serializable {
        public String id = null;
        public Boolean is_override = null;
        public Boolean is_enable = null;
        public Boolean is_hidden = null;

        /**
         * Full constructor for an SSID toggle entry.
         */
        public SsidStatus(String id, Boolean is_override, Boolean is_enable, Boolean is_hidden) {
            this.id = id;
            this.is_override = is_override;
            this.is_enable = is_enable;
            this.is_hidden = is_hidden;
        }

        /**
         * Leaves is_enable and is_hidden null, so only id and is_override are set.
         */
        public SsidStatus(String id, Boolean is_override) {
            this.id = id;
            this.is_override = is_override;
        }
    }

    public static class SsidRadioInfo implements Serializable {
        /**
         * The JSON key current_client_count is read into a field named client_count.
         */
        @SerializedName("current_client_count")
        public SsidClientCount client_count = null;
    }

    public static class SsidClientCount implements Serializable {
        @SerializedName("2_4G")
        public Integer radio24g = null;
        @SerializedName("5G")
        public Integer radio5g = null;
        @SerializedName("6G")
        public Integer radio6g = null;
    }

    public static class IpStatus implements Serializable {
        public String mode = null;
        public String ip = null;
        public String mask = null;
        public String gateway = null;
        public String primary_dns = null;
        public String secondary_dns = null;
    }

    /**
     * Mesh state: learned neighbours, node TQ values, per-link statistics, the robust-mode setting
     * and the outgoing gateway path.
     */
    public static class MeshStats implements Serializable {
        public List<MeshLearnInfo> mesh_learn_table = null;
        public String mesh_role = null;
        public Integer mesh_channel = null;
        public MeshRobustInfo mesh_robust = null;
        public List<MeshNodeTqInfo> mesh_node_tq = null;
        public List<MeshLinkStat> mesh_link = null;
        public MeshOutgoingGw mesh_outgoing_gw = null;
    }

    public static class MeshLearnInfo implements Serializable {
        public String mac = null;
        public Integer learn_rssi = null;
        public String link_flags = null;
    }

    public static class MeshRobustInfo implements Serializable {
        public Boolean enable = null;
        public Integer threshold = null;
    }

    public static class MeshNodeTqInfo implements Serializable {
        public String mac = null;
        public Integer tq_val = null;
    }

    public static class MeshLinkStat implements Serializable {
        public String mac = null;
        public Integer rssi = null;
        /**
         * Data rates are Float values, unlike the integer RSSI beside them.
         */
        public Float tx_datarate = null;
        public Float rx_datarate = null;
    }

    public static class MeshOutgoingGw implements Serializable {
        public String gw_mac = null;
        public String next_hop_mac = null;
    }

    /**
     * Wraps the management VLAN under the advanced key.
     */
    public static class Advance implements Serializable {
        @SerializedName("management_vlan")
        public ManagementVlan managementVlan = null;
    }

    public static class ManagementVlan implements Serializable {
        @SerializedName("is_enable")
        public Boolean isEnable = null;
        @SerializedName("vlan_id")
        public Integer vlanId = null;
    }

    /**
     * Device radio form with a mesh flag. Unlike DeviceRadioInfo, it sets no is_override.
     */
    public static class NetworkDeviceRadioInfo extends RadioInfo {
        @SerializedName("is_mesh_enable")
        public Boolean isMeshEnable = null;

        /**
         * Copies the same nine fields after this(type); isMeshEnable is left null, because the
         * network-wide form supplies no value for it.
         */
        public NetworkDeviceRadioInfo(NetworkWideRadioInfo radioInfo) {
            this(radioInfo.type);
            isEnable = radioInfo.isEnable;
            channel = radioInfo.channel;
            channelWidth = radioInfo.channelWidth;
            txPower = radioInfo.txPower;
            minBitrate = radioInfo.minBitrate;
            clientLimit = radioInfo.clientLimit;
            isDiscardABG = radioInfo.isDiscardABG;
            isDisableAX = radioInfo.isDisableAX;
            isGreenMode = radioInfo.isGreenMode;
        }

        /**
         * Sets only type, leaving isMeshEnable null.
         */
        public NetworkDeviceRadioInfo(String type) {
            this.type = type;
        }
    }
}
