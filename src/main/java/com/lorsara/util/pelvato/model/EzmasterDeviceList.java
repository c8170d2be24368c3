/*
 * Gson model for a list of Ezmaster devices. Each device has identity fields, timestamps and a
 * nested information block, which in turn holds system resource figures and IPv4 settings. Every
 * constructor sets all fields to null, so absent keys stay null and boxed numbers must be
 * null-checked before unboxing.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class EzmasterDeviceList extends Empty{
	public Integer size;
	public List<EzmasterDevice> ezmaster_devices;

	public static class EzmasterDevice{
		public String id;
		public String org_id;
		public String hierarchy_view_id;
		public String network_id;
		public String network_name;
		public String name;
		public String mac;
		public String model;
		public EzmasterDeviceInfo information;
		public Long created_time;
		public Long modified_time;
		public String serial_number;
		public EzmasterDevice(){
			id = null;
			org_id = null;
			hierarchy_view_id = null;
			network_id = null;
			network_name = null;
			name = null;
			mac = null;
			model = null;
			information = null;
			created_time = null;
			modified_time = null;
			serial_number = null;
		}
	}
	
	public static class EzmasterDeviceInfo{
        public String status;
        public Long last_seen;
        public String wan_ip;
        public String model_name;
        public String device_name;
        public String firmware_version;
        /**
         * Online and offline counts for APs and switches are boxed Integers, so each stays null
         * when its key is absent.
         */
        public Integer ap_offline_count;
        public Integer ap_online_count;
        public Integer switch_offline_count;
        public Integer switch_online_count;
        public EzmasterSystemResource system_resource;
        /**
         * Holds the LAN address, mask and gateway, separate from wan_ip above.
         */
        public IpConfig ipv4;
        public Long uptime;
        public String session;
        public EzmasterDeviceInfo(){
            status = null;
            last_seen = null;
            wan_ip = null;
            model_name = null;
            device_name = null;
            firmware_version = null;
            ap_offline_count = null;
            ap_online_count = null;
            switch_offline_count = null;
            switch_online_count = null;
            system_resource = null;
            ipv4 = null;
            uptime = null;
            session = null;
        }
    }

    public static class EzmasterSystemResource{
        public Integer cpu_usage;
        /**
         * Memory and disk come as used and total pairs. A ratio such as memory_used / memory_total
         * needs both values non-null and the total non-zero.
         */
        public Integer memory_used;
        public Integer memory_total;
        public Integer disk_used;
        public Integer disk_total;
        public EzmasterSystemResource(){
            cpu_usage = null;
            memory_used = null;
            memory_total = null;
            disk_used = null;
            disk_total = null;
        }
    }
    public static class IpConfig{
        public String lan_ip;
        public String subnet_mask;
        public String gateway;
        public IpConfig(){
            lan_ip = null;
            subnet_mask = null;
            gateway = null;
        }
    }

	/**
	 * Unlike ClientStatisticsList, this leaves the list null, so ezmaster_devices must be checked
	 * before iterating.
	 */
	public EzmasterDeviceList() {
		size = null;
		ezmaster_devices = null;
	}
}
