/*
 * Aggregated device statistics for gateways, switches and access points: total and offline counts,
 * per-band client counts for access points, and one block per check. Most check blocks share one
 * shape, a score, an is_anomaly value held as an Integer and a list of AnomalyDevice entries, but
 * each is its own type, so a change to one does not carry over. GatewayOnline differs, holding the
 * anomaly list plus two WAN entries instead of a score.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RadarStats extends Empty {

    @SerializedName("gateway_total_count")
    public Integer gatewayTotalCount = null;

    @SerializedName("gateway_off_count")
    public Integer gatewayOffCount = null;

    @SerializedName("switch_total_count")
    public Integer switchTotalCount = null;

    @SerializedName("switch_off_count")
    public Integer switchOffCount = null;

    @SerializedName("ap_total_count")
    public Integer apTotalCount = null;

    @SerializedName("ap_off_count")
    public Integer apOffCount = null;

    /**
     * Client counts are split into three separate nullable fields, one per band in the names; no
     * total across them is kept.
     */
    @SerializedName("ap_total_client_count_6g")
    public Integer apTotalClientCount6G = null;

    @SerializedName("ap_total_client_count_5g")
    public Integer apTotalClientCount5G = null;

    @SerializedName("ap_total_client_count_2_4g")
    public Integer apTotalClientCount24G = null;

    @SerializedName("gateway_online")
    public GatewayOnline gatewayOnline = null;

    @SerializedName("switch_online")
    public SwitchOnline switchOnline = null;

    @SerializedName("switch_cpu_mem")
    public SwitchCpuMemory switchCpuMemory = null;

    @SerializedName("ap_online")
    public ApOnline apOnline = null;

    @SerializedName("ap_cpu_mem")
    public ApCpuMemory apCpuMemory = null;

    @SerializedName("ap_channel_util")
    public ApChannelUtil apChannelUtil = null;

    @SerializedName("ap_client56g_rate")
    public ApClient56GRate apClient56GRate = null;

    /**
     * One WAN entry: an enable flag and a value string, both nullable.
     */
    public static class WAN {
        public Boolean enable = null;
        public String value = null;
    }

    /**
     * Device flagged by a check; the id comes from the "_id" key and the rate from "56g_rate",
     * kept as a String rather than a number.
     */
    public static class AnomalyDevice {
        @SerializedName("_id")
        public String id;
        public String mac;
        public String name;
        @SerializedName("network_id")
        public String networkId;
        @SerializedName("network_name")
        public String networkName;
        @SerializedName("56g_rate")
        public String radio56gRate;
    }

    public static class ApCpuMemory {
        public Integer score = null;

        /**
         * The anomaly lists have no initializer and so start null like the other fields.
         */
        @SerializedName("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        /**
         * Held as an Integer, not a Boolean, so callers compare numbers rather than test a flag.
         */
        @SerializedName("is_anomaly")
        public Integer isAnomaly = null;
    }

    public static class ApChannelUtil {
        public Integer score = null;

        @SerializedName("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @SerializedName("is_anomaly")
        public Integer isAnomaly = null;
    }

    public static class ApClient56GRate {
        public Integer score = null;

        @SerializedName("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @SerializedName("is_anomaly")
        public Integer isAnomaly = null;
    }

    /**
     * Has neither score nor is_anomaly; its state is the anomaly list plus wan1 and wan2.
     */
    public static class GatewayOnline {

        @SerializedName("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;

        @SerializedName("wan1")
        public WAN wan1 = null;
        @SerializedName("wan2")
        public WAN wan2 = null;
    }

    public static class ApOnline {
        public Integer score = null;

        @SerializedName("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @SerializedName("is_anomaly")
        public Integer isAnomaly = null;
    }

    public static class SwitchCpuMemory {
        public Integer score = null;

        @SerializedName("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @SerializedName("is_anomaly")
        public Integer isAnomaly = null;
    }

    public static class SwitchOnline {
        public Integer score = null;

        @SerializedName("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @SerializedName("is_anomaly")
        public Integer isAnomaly = null;
    }
}
