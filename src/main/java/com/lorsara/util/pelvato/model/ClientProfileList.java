/*
 * Gson model for a list of client profiles. Each client's traffic summary nests per-SSID traffic
 * entries of the type defined in NetworkSsidsTraffic.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class ClientProfileList extends Empty {

    public int code = 200;
    public List<ClientProfile> clients = null;

    public ClientProfileList() {
    }

    public static class ClientProfile {

        public int rssi = 0;
        public String os = null;
        public String device_name = null;
        public String mac_addr = null;
        public TrafficSummary traffic_summary = null;
        public String last_seen = null;
        public String rate = null;
        public String ephemeral = null;
        public String ip = null;
        public String last_ap = null;
        /**
         * Defaults to -1, so an absent ssid_id can be told apart from an id of 0.
         */
        public int ssid_id = -1;
    }

    public static class TrafficSummary {

        public List<NetworkSsidsTraffic.SsidTrafficSummary> ssids = null;
    }
}
