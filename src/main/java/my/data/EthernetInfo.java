/*
 * Holds one device's Ethernet settings: management VLAN and link-aggregation flags, an address
 * mode string, and optional IPv4 and IPv6 blocks. The copy constructors build new IPv4Info and
 * IPv6Info objects rather than sharing them, so editing a copy leaves the source unchanged. The
 * third constructor starts from an existing object and keeps its VLAN, aggregation and IPv6 data.
 * It replaces the mode and the IPv4 settings with the given values.
 */
package my.data;

import java.io.Serializable;

public class EthernetInfo {

    /**
     * Only the constant's name() is stored, in the mode field, giving "DHCP" or "Static".
     */
    public enum DhcpMode {
        Static,
        DHCP
    }

    public static class IPv4Info implements Serializable {
        public String ip                     = null;
        public String mask                   = null;
        public String gateway                = null;
        public String primary_dns            = null;
        public String secondary_dns          = null;

        public IPv4Info(IPv4Info info)
        {
            ip = info.ip;
            mask = info.mask;
            gateway = info.gateway;
            primary_dns = info.primary_dns;
            secondary_dns = info.secondary_dns;
        }

        public IPv4Info(String ip,String mask,String gateway, String primary_dns,String secondary_dns)
        {
            this.ip = ( ip.isEmpty() ? "192.168.1.1" : ip);
            this.mask = ( mask.isEmpty() ? "255.255.255.0" : mask);
            this.gateway = ( gateway.isEmpty() ? "0.0.0.0" : gateway);
            this.primary_dns = ( primary_dns.isEmpty() ? "0.0.0.0" : primary_dns);
            this.secondary_dns = ( secondary_dns.isEmpty() ? "0.0.0.0" : secondary_dns);
        }
    }

    public static class IPv6Info implements Serializable {
        public Boolean linklocal             = null;
        public String ip                     = null;
        public Integer prefix                = null;
        public String gateway                = null;
        public String primary_dns            = null;
        public String secondary_dns          = null;

        public IPv6Info()
        {
        }

        public IPv6Info(IPv6Info info)
        {
            ip = info.ip;
            linklocal = info.linklocal;
            prefix = info.prefix;
            gateway = info.gateway;
            primary_dns = info.primary_dns;
            secondary_dns = info.secondary_dns;
        }
    }

    public Boolean lacp_mode              = null;
    public Boolean mgm_vlan_enable      = null;
    public Integer mgm_vlan_id            = null;

    public String mode                    = null;
    public IPv4Info ipv4                  = null;
    public IPv6Info ipv6                  = null;

    public EthernetInfo()
    {
    }

    public EthernetInfo(EthernetInfo info)
    {
        lacp_mode = info.lacp_mode;;
        mgm_vlan_enable = info.mgm_vlan_enable;
        mgm_vlan_id = info.mgm_vlan_id;
        mode = info.mode;
        // ipv4 and ipv6 stay null in the copy when they are absent in the source.
        if(info.ipv4 != null)
        {
            ipv4 = new IPv4Info(info.ipv4);
        }
        if(info.ipv6 != null)
        {
            ipv6 = new IPv6Info(info.ipv6);
        }
    }

    public EthernetInfo(EthernetInfo info,boolean isDhcp,String ip,String netmask,String gateway,String dns,String dns2)
    {
        lacp_mode = info.lacp_mode;;
        mgm_vlan_enable = info.mgm_vlan_enable;
        mgm_vlan_id = info.mgm_vlan_id;
        mode = (isDhcp) ? DhcpMode.DHCP.name() : DhcpMode.Static.name();
        // The source's ipv4 is not used; the new block comes only from the arguments, with empty
        // values replaced by defaults.
        ipv4 = new IPv4Info(ip,netmask,gateway,dns,dns2);
        if(info.ipv6 != null)
        {
            ipv6 = new IPv6Info(info.ipv6);
        }
    }

}
