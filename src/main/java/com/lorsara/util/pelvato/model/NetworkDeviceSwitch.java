/*
 * Models one switch as Gson reads and writes it in JSON. The top level holds identity and
 * placement fields. An Information tree holds reported status, system, LLDP, STP and per-port
 * data, and a Config tree holds the settings applied to the device. Annotated fields map camelCase
 * Java names to snake_case keys; unannotated fields use their own names as keys. Each Device*
 * setting class reuses a network-level SwitchSetting type and adds an is_override flag. It is
 * built either from the flag alone or from a SwitchSetting source handed to the parent
 * constructor. PortConfig getters create missing sub-sections on demand, so callers can fill
 * nested port settings directly.
 */
package com.lorsara.util.pelvato.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

public class NetworkDeviceSwitch extends Empty {
    public String id = null;
    public String type = null;
    public String org_id = null;
    public String hierarchy_view_id = null;
    public String network_id = null;
    public String network_name = null;
    public String name = null;
    public String mac = null;
    public String serial_number = null;
    public String model = null;
    public String description = null;
    public String address = null;
    /**
     * The JSON key is_config_up_to_date fills this Boolean. It stays null when the key is absent,
     * so callers must tell null apart from false.
     */
    @SerializedName("is_config_up_to_date")
    public Boolean isConfigUpToDate = null;
    public LatLngInfo map = null;

    /**
     * Holds reported runtime state, as opposed to config, which holds the settings meant for the
     * device.
     */
    public Information information = null;
    public Config config = null;
    public Long created_time = null;
    public Long modified_time = null;
    public Long expired_date = null;

    /**
     * Any part may be null when the JSON omits it. When present, ports holds one InformationPort
     * per entry in the JSON array.
     */
    public static class Information {
        public String status = null;
        public Long last_seen = null;
        public String wan_ip = null;
        public System system = null;
        public InformationLldp lldp = null;
        public InformationStp stp = null;
        public List<InformationPort> ports = null;
    }

    /**
     * Because this nested type is named System, the simple name System inside NetworkDeviceSwitch
     * refers to it and not to java.lang.System. Code here that needs the JDK class has to spell
     * out its full name.
     */
    public static class System {
        @SerializedName("management_interface")
        public ManagementInterface managementInterface = null;
        public SystemSummaryInfo summary_info = null;
        public Integer uplink_port = null;
        public SystemPoE poe = null;
    }

    public static class ManagementInterface {
        public String mode = null;
        public String ip = null;
        public String mask = null;
        public String gateway = null;
        public String primary_dns = null;
        public String secondary_dns = null;
        @SerializedName("vlan_id")
        public Integer vlanId = null;
    }

    public static class SystemSummaryInfo {
        public String device_name = null;
        public String model = null;
        public String mac = null;
        public String firmware_version = null;
        public Long uptime_seconds = null;
        public Integer total_ports = null;
        public Integer active_ports = null;
        public String ip = null;
        public String ip_mask = null;
        public String gateway_ip = null;
    }

    /**
     * The 0 defaults survive when a payload omits these keys, because the implicit no-argument
     * constructor runs the initializers before Gson fills fields.
     */
    public static class SystemPoE {
        public Float available_power_watts = 0f;
        public Float total_power_watts = 0f;
    }

    public static class InformationStp {
        public StpRootBridge root_bridge = null;
    }

    public static class InformationLldp {
        public LldpLocal local = null;
        public List<LldpRemote> remote = null;
    }

    /**
     * status and the link speed fields are kept as the integers sent. label defaults to an empty
     * string and lbd_block to false, so both are non-null even when absent from the JSON.
     */
    public static class InformationPort {
        public String id = null;
        public Integer status = null;
        public Integer link_speed_mode = null;
        public Integer link_speed_neg = null;
        /**
         * Null when the key is missing, not an empty list, so callers must check before iterating.
         */
        public List<String> connected_device_mac_list = null;
        public InformationPortPoE poe = null;
        public String label = "";
        public boolean lbd_block = false;
        public String stp_status = null;
    }

    public static class LldpLocal {
        public String chassis_id_subtype = null;
        public String chassis_id = null;
        public String system_name = null;
        public String system_description = null;
        public String capabilities_supported = null;
        public String capabilities_enabled = null;
        public String port_id_subtype = null;
    }

    public static class LldpRemote {
        public Integer port = null;
        public String chassis_id_subtype = null;
        public String chassis_id = null;
        public String port_id_subtype = null;
        public String remote_id = null;
        public String system_name = null;
        public Integer ttl = null;
        public Boolean auto_negotiation_supported = null;
        public Boolean auto_negotiation_enabled = null;
        public String advertised_capabilities = null;
        public String operational_mau_type = null;
        public Integer max_frame_size = null;
    }

    public static class StpRootBridge {
        public String root_address = null;
        public Integer priority = null;
        public Integer cost = null;
        public String port = null;
        public Integer forward_delay_s = null;
        public Integer maximum_age_s = null;
        public Integer hello_time_s = null;
    }

    /**
     * power_draw starts at 0 like the SystemPoE fields, so a missing value reads as zero instead
     * of null.
     */
    public static class InformationPortPoE {
        public Float power_draw = 0f;
        public Integer status = null;
    }

    /**
     * Every section is null until the JSON supplies it or code assigns it. The ethernet and
     * led_setting keys land in ethernetConfig and ledSetting.
     */
    public static class Config {
        public List<PortConfig> ports = null;
        public DeviceSpanningTree spanning_tree_protocol = null;
        public DeviceLLDP lldp = null;
        public ConfigVlan vlan = null;
        public DeviceQos qos = null;
        public DeviceIGMP igmp_snooping = null;
        public DeviceJumboFrame jumbo_frames = null;
        @SerializedName("ethernet")
        public EthernetConfig ethernetConfig = null;
        @SerializedName("led_setting")
        public LedSetting ledSetting = null;
    }

    /**
     * Adds is_override to the parent's spanning tree fields. The Boolean constructor allows a null
     * flag. The two-argument form takes a primitive, so the flag is always set, and it hands
     * source to the parent constructor.
     */
    public static class DeviceSpanningTree extends SwitchSetting.SpanningTree {
        public Boolean is_override = null;
        public DeviceSpanningTree(Boolean is_override) {
            this.is_override = is_override;
        }

        public DeviceSpanningTree(boolean is_override, SwitchSetting.SpanningTree source) {
            super(source);
            this.is_override = is_override;
        }
    }

    /**
     * Both constructors take a primitive flag, so is_override is never null after construction.
     * The second passes is_enable to the parent constructor instead of a source object.
     */
    public static class DeviceLLDP extends SwitchSetting.LLDP {
        public Boolean is_override = null;

        public DeviceLLDP(boolean is_override) {
            this.is_override = is_override;
        }

        public DeviceLLDP(boolean is_override, boolean is_enable) {
            super(is_enable);
            this.is_override = is_override;
        }
    }

    /**
     * The vlans key maps to vlanDetail, a list of per-VLAN port memberships, and voice carries the
     * device voice VLAN. The no-argument form leaves both null; the other sets only voice.
     */
    public static class ConfigVlan {
        @SerializedName("vlans")
        public ArrayList<ConfigVlanDetail> vlanDetail = null;
        public DeviceVoiceVLAN voice = null;

        public ConfigVlan() {
        }

        public ConfigVlan(DeviceVoiceVLAN deviceVoiceVLAN) {
            voice = deviceVoiceVLAN;
        }
    }

    public static class DeviceVoiceVLAN extends SwitchSetting.VoiceVLAN {
        public Boolean is_override = null;

        public DeviceVoiceVLAN(boolean is_override) {
            this.is_override = is_override;
        }

        /**
         * Passes the network-level voice VLAN to the parent constructor, then records the device's
         * override flag.
         */
        public DeviceVoiceVLAN(boolean is_override, SwitchSetting.VoiceVLAN source) {
            super(source);
            this.is_override = is_override;
        }
    }

    /**
     * Follows the same pattern as the other Device* classes: a flag-only constructor, or a flag
     * plus a SwitchSetting.QoS source given to super.
     */
    public static class DeviceQos extends SwitchSetting.QoS {
        public Boolean is_override = null;

        public DeviceQos(boolean is_override) {
            this.is_override = is_override;
        }

        public DeviceQos(boolean is_override, SwitchSetting.QoS source) {
            super(source);
            this.is_override = is_override;
        }
    }

    /**
     * Holds one VLAN's port membership, keyed in JSON as id, tagged_ports and untagged_ports. The
     * constructor stores the given sets by reference, so later changes to those sets show up here.
     */
    public static class ConfigVlanDetail {
        public int id;
        @SerializedName("tagged_ports")
        public Set<String> taggedList;
        @SerializedName("untagged_ports")
        public Set<String> unTaggedList;

        public ConfigVlanDetail(int id, Set<String> tagged, Set<String> unTagged) {
            this.id = id;
            this.taggedList = tagged;
            this.unTaggedList = unTagged;
        }
    }

    public static class DeviceIGMP extends SwitchSetting.IGMP {
        public Boolean is_override = null;

        public DeviceIGMP(boolean is_override) {
            this.is_override = is_override;
        }

        public DeviceIGMP(boolean is_override, SwitchSetting.IGMP igmp) {
            super(igmp);
            this.is_override = is_override;
        }
    }

    public static class DeviceJumboFrame extends SwitchSetting.Jumbo {
        public Boolean is_override = null;

        public DeviceJumboFrame(boolean is_override) {
            this.is_override = is_override;
        }

        public DeviceJumboFrame(boolean is_override, SwitchSetting.Jumbo source) {
            super(source);
            this.is_override = is_override;
        }
    }

    /**
     * Settings for one port, identified by id. Fields may be null straight from JSON. The get*
     * methods below create an empty section the first time one is missing and store it on the
     * port, so a caller can write getPoe().is_enable = true without a null check. Reading through
     * a getter therefore changes the object: a later serialization sees an empty section where
     * there was null.
     */
    public static class PortConfig {
        public String id = null;
        public Boolean is_enable = null;
        public String description = null;
        public String speed_duplex = null;
        public List<String> speed_cap = null;
        public ConfigPortPoe poe = null;
        public ConfigPortVlan vlan = null;
        public Boolean is_isolation = null;
        public Boolean is_flow_control = null;
        @SerializedName("qos")
        public ConfigQos configQos = null;
        @SerializedName("rate_limit")
        public RateLimit rateLimit = null;
        @SerializedName("pd_lifeguard")
        public PDLifeguard pdLifeguard = null;

        public PDLifeguard getPortLifeGuard() {
            // Example: on a port parsed without pd_lifeguard, the first call stores a new
            // PDLifeguard with every field null. Each later call returns that same object.
            if (pdLifeguard == null) pdLifeguard = new PDLifeguard();
            return pdLifeguard;
        }

        public ConfigPortPoe getPoe() {
            if (poe == null) poe = new ConfigPortPoe();
            return poe;
        }

        public ConfigPortVlan getVlan() {
            if (vlan == null) vlan = new ConfigPortVlan();
            return vlan;
        }

        public ConfigQos getQos() {
            if (configQos == null) configQos = new ConfigQos();
            return configQos;
        }

        public RateLimit getRateLimit() {
            if (rateLimit == null) rateLimit = new RateLimit();
            return rateLimit;
        }
    }

    public static class ConfigPortPoe {
        public Boolean is_enable = null;
        public String type = null;
        public String budgeting = null;
        public String priority = null;
        public Float power_limit = null;
    }

    public static class ConfigPortVlan {
        public Integer pvid = null;
        public Boolean is_enable_voice_vlan = null;
    }

    public static class ConfigQos {
        @SerializedName("is_trust_cos")
        public Boolean isTrustCoS;
        @SerializedName("cos_value")
        public Integer value;
    }

    /**
     * This nested class shares its simple name with com.lorsara.util.pelvato.model.EthernetConfig.
     * Inside NetworkDeviceSwitch the short name means this class, so the package-level one needs
     * its full name, as the copy constructor shows.
     */
    public static class EthernetConfig {
        public String mode = null;
        public String ip = null;
        public String mask = null;
        public String gateway = null;
        public String primary_dns = null;
        public String secondary_dns = null;
        @SerializedName("vlan_id")
        public Integer vlanId = null;

        public EthernetConfig() {
        }

        /**
         * Copies mode, ip, mask, gateway and both DNS servers from the package-level type. source
         * must be non-null, since its fields are read directly.
         */
        public EthernetConfig(com.lorsara.util.pelvato.model.EthernetConfig source) {
            this.mode = source.mode;
            this.ip = source.ip;
            this.mask = source.mask;
            this.gateway = source.gateway;
            this.primary_dns = source.primary_dns;
            this.secondary_dns = source.secondary_dns;
        }
    }

    public static class LedSetting implements Serializable {
        public Boolean is_override = null;
        public Boolean is_enable = null;
    }

    public static class RateLimit {
        @SerializedName("is_enable_tx")
        public Boolean isTxEnable = null;
        @SerializedName("is_enable_rx")
        public Boolean isRxEnable = null;
        @SerializedName("tx_limit")
        public Integer txLimit = null;
        @SerializedName("rx_limit")
        public Integer rxLimit = null;
    }

    /**
     * All fields stay null until set or parsed, so a section created by getPortLifeGuard() carries
     * no values.
     */
    public static class PDLifeguard {
        @SerializedName("pd_boot_up_time")
        public Integer pdBootUpTime = null;
        @SerializedName("ping_interval")
        public Integer pingInterval = null;
        @SerializedName("ping_max_count")
        public Integer pingMaxCount = null;
        @SerializedName("specified_ip")
        public String specifiedIP = null;
        @SerializedName("is_enable")
        public Boolean isEnabled = null;
        public String mode = null;
        @SerializedName("power_recovery_interval")
        public Integer powerRecoveryInterval = null;
    }
}
