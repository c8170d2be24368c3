/*
 * Mirrors a link-test result as a DeviceStatus holding three parts: a list of per-protocol
 * Connectivity entries, a LocalInfo block with address and DHCP details, and an InternetInfo
 * block. Every field starts null and is filled by whatever populates the object.
 */
package my.data;

import java.util.List;

public class LinkTestInfo {

    public static  class Connectivity {
        public String protocol     = null;
        public Integer status       = null;
    }

    public static class LocalInfo {

        public Integer status           = null;
        public String address           = null;
        public String mask              = null;
        public String gateway           = null;
        public String proto             = null;
        public Integer mesh_enabled     = null;
        public String dhcp_addr_status  = null;

    }

    public static class InternetInfo {

        public Integer status            = null;
        public Integer http_proxy        = null;

    }

    public static class DeviceStatus {

        public List<Connectivity> Connectivity      = null;
        public LocalInfo LocalInfo                  = null;
        public InternetInfo InternetInfo            = null;

    }

    public DeviceStatus DeviceStatus = null;

}
