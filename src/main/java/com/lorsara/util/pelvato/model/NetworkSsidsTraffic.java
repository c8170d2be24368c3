/*
 * Holds SSID traffic in Gson form. details has SsidsDetail entries, each with a time string, a
 * client count and per-SSID SsidTraffic lists of SsidStatistics. summary lists each SSID's client
 * count with download and upload figures. Numeric fields default to zero and code to 200 when the
 * JSON omits them.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class NetworkSsidsTraffic extends Empty {

    public int code = 200;
    public List<SsidsDetail> details = null;
    public SsidsSummary summary = null;

    public static class SsidsSummary {
        public List<SsidSummary> ssids = null;
    }

    public static class SsidsDetail {
        public String time = null;
        public int clients = 0;
        public List<SsidTraffic> ssids = null;
    }

    public static class SsidTrafficSummary {
        public long download = 0;
        public int id = 0;
        public long upload = 0;
    }

    public static class SsidTraffic {
        public int clients = 0;
        public int id = 0;
        public List<SsidStatistics> traffic = null;
    }

    public static class SsidStatistics {
        public int id = 0;
        public long rup = 0;
        public long rdown = 0;
    }

    public static class SsidSummary {
        public int id = 0;
        public int clients = 0;
        public List<SsidTrafficSummary> traffic = null;
    }
}
