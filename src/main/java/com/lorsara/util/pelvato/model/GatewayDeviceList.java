/*
 * Models a JSON page of gateway devices for Gson: a count plus a list of devices. Each device
 * nests its live status under information (system load, cellular links, Ethernet ports, DDNS, LAN,
 * WAN, DHCP leases, routes, IPsec sites and the lsp block) and carries bandwidth for each WAN.
 * Every field starts as null, so a key missing from the response stays distinguishable from zero,
 * false or an empty list. The classes only hold data, so callers walking the tree must null-check
 * each level before reading the next.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GatewayDeviceList extends Empty {
    /**
     * size is read on its own; nothing here checks that it equals gateways.size().
     */
    public Integer size = null;
    public List<GatewayDevice> gateways = null;

    /**
     * Fields mix snake_case names with camelCase names that carry a SerializedName string; for those, the
     * underscored spelling lives only in the annotation.
     */
    public static class GatewayDevice {
        public String id = null;
        public String org_id = null;
        public String hierarchy_view_id = null;
        public String network_id = null;
        public String network_name = null;
        public String name = null;
        public String mac = null;
        public String serial_number = null;
        public String model = null;
        /**
         * expired_date, created_time and modified_time stay raw Long values, and no unit
         * conversion happens in this class.
         */
        public Long expired_date = null;
        public String latest_firmware_version = null;
        public Boolean is_latest_firmware = null;
        /**
         * Holds all runtime status, so any read of status, WAN or DHCP data first needs this
         * object to be non-null.
         */
        public GatewayDeviceInfo information = null;
        public Boolean is_led_enable = null;
        @SerializedName("is_config_up_to_date")
        public Boolean isConfigUpToDate = null;
        public Long created_time = null;
        public Long modified_time = null;
        @SerializedName("is_cellular")
        public Boolean isCellular = null;
        @SerializedName("wan_policy")
        public String wanPolicy = null;
        @SerializedName("lan_ip")
        public String lanIp = null;
        @SerializedName("wan_operation_mode")
        public String wanOperationMode = null;
        /**
         * Bandwidth comes in two fixed slots, wan1 and wan2, in GatewayIspBandwidth below, not as
         * a list.
         */
        public GatewayIspBandwidth isp_bandwidth = null;
    }

    /**
     * Status snapshot of one gateway: cellular, Ethernet, DDNS, routes and IPsec arrive as JSON
     * arrays, while lanInfo, wanInfo and dhcpLeases each wrap their own interface list in an
     * object.
     */
    public static class GatewayDeviceInfo {
        public String status = null;
        public GatewaySystemInfo system_info = null;
        public List<GatewayCellular> cellular = null;
        @SerializedName("ethport_info")
        public List<EthertportInfo> ethportInfo = null;
        public List<GatewayDDNS> ddns = null;
        @SerializedName("lan_info")
        public LanInfo lanInfo = null;
        @SerializedName("wan_ip")
        public String wanIp = null;
        public Long last_seen = null;
        public String session = null;
        @SerializedName("wan_info")
        public WanInfo wanInfo = null;
        @SerializedName("dhcp_leases")
        public DhcpLease dhcpLeases = null;
        @SerializedName("routes_info")
        public List<RouteInfo> routesInfo = null;
        /**
         * The JSON key is ipsec_sites, but Java code must use the spellings ispecSites and
         * IspecSite.
         */
        @SerializedName("ipsec_sites")
        public List<IspecSite> ispecSites = null;
        /**
         * The short JSON key lsp is widened to lspInfo only on the Java side.
         */
        @SerializedName("lsp")
        public LspInfo lspInfo = null;
    }

    public static class GatewaySystemInfo {
        public String firmware_ver = null;
        public Integer uptime = null;
        public Integer cpu_usage = null;
        public Integer mem_usage = null;
        public Integer disk_usage = null;
    }

    public static class GatewayCellular {
        public String id = null;
        public String desc = null;
        public String ifname = null;
        public Integer status = null;
        public String ip = null;
        public Integer strength = null;
    }

    public static class EthertportInfo {
        public String ifname = null;
        public String id = null;
        /**
         * link_status, link_duplex and is_opt_port are Integer fields, so the response must carry
         * numbers for them, not true or false.
         */
        public Integer link_status = null;
        public String link_speed = null;
        public Integer link_duplex = null;
        public Integer is_opt_port = null;
    }

    public static class GatewayDDNS {
        public Integer status = null;
        public String monitor_interface = null;
        public String cached_ip = null;
        public String hostname = null;
        public String provider = null;
    }

    public static class LanInfo {
        public List<GatewayLanInterface> interfaces = null;
    }

    public static class GatewayLanInterface {
        public String id = null;
        public String subnet = null;
        public String ifname_desc = null;
        public Integer client_num = null;
        public Integer max_client_num = null;
    }

    public static class WanInfo {
        /**
         * The JSON keys wan1_ip and wan2_ip surface in Java as wan1PublicIp and wan2PublicIp.
         */
        @SerializedName("wan1_ip")
        public String wan1PublicIp = null;
        @SerializedName("wan2_ip")
        public String wan2PublicIp = null;
        @SerializedName("primary_wan_id")
        public String primaryWanId = null;
        public List<GatewayWanInterface> interfaces = null;
    }

    public static class GatewayWanInterface {
        public String id = null;
        /**
         * The JSON key desc is read into a field named nameDesc.
         */
        @SerializedName("desc")
        public String nameDesc = null;
        public String connection_type = null;
        public String ifname = null;
        public Integer status = null;
        public String ip = null;
        public String mask = null;
        public String gateway = null;
        public GatewayDnsServer dns_server = null;
    }

    public static class GatewayDnsServer {
        public String primary = null;
        public String secondary = null;
    }

    /**
     * Leases are grouped in two levels: one entry per LAN interface, each holding its own client
     * list.
     */
    public static class DhcpLease {
        public List<DhcpLeaseInterface> interfaces = null;
    }

    public static class DhcpLeaseInterface {
        public String id = null;
        public String ifname_desc = null;
        public List<DhcpLeaseClient> clients = null;
    }


    public static class DhcpLeaseClient {
        public String hostname = null;
        public String ipv4_addr = null;
        public String mac_addr = null;
        /**
         * expiry is kept as a raw Long with no unit applied here.
         */
        public Long expiry = null;
    }

    public static class RouteInfo {
        public String subnet = null;
        public String name = null;
        public String type = null;
        public String next_hop = null;
    }

    public static class IspecSite {
        public Integer status = null;
        @SerializedName("network_name")
        public String networkName = null;
        @SerializedName("public_wan_ip")
        public String publicWanIp = null;
        public Integer uptime = null;
        public Integer latency = null;
        public Integer sent = null;
        public Integer rcvd = null;
    }

    public static class LspInfo {
        @SerializedName("wan_interfaces")
        public List<LspWanInterface> wanInterfaces = null;
    }

    /**
     * In this block connection_type and dns_type arrive as integer codes, while
     * GatewayWanInterface.connection_type is a string. is_enable is read into a field named
     * enable.
     */
    public static class LspWanInterface {
        public String id = null;
        @SerializedName("is_enable")
        public Boolean enable = null;
        @SerializedName("connection_type")
        public Integer connectionType = null;
        @SerializedName("vlan_id")
        public Integer vlanId = null;
        @SerializedName("dns_type")
        public Integer dnsType = null;
    }

    public static class GatewayIspBandwidth {
        public IspBandwidth wan1 = null;
        public IspBandwidth wan2 = null;
    }
}
