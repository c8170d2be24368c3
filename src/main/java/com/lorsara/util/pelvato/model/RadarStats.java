package com.lorsara.util.pelvato.model;

import java.util.List;

import tg.b_2;

/**
 * Counts are Integer and stay null when not set, so unboxing an absent count throws
 * NullPointerException.
 */
public class RadarStats extends Empty {

    @b_2("gateway_total_count")
    public Integer gatewayTotalCount = null;

    @b_2("gateway_off_count")
    public Integer gatewayOffCount = null;

    @b_2("switch_total_count")
    public Integer switchTotalCount = null;

    @b_2("switch_off_count")
    public Integer switchOffCount = null;

    @b_2("ap_total_count")
    public Integer apTotalCount = null;

    @b_2("ap_off_count")
    public Integer apOffCount = null;

    @b_2("ap_total_client_count_6g")
    public Integer apTotalClientCount6G = null;

    @b_2("ap_total_client_count_5g")
    public Integer apTotalClientCount5G = null;

    @b_2("ap_total_client_count_2_4g")
    public Integer apTotalClientCount24G = null;

    @b_2("gateway_online")
    public GatewayOnline gatewayOnline = null;

    @b_2("switch_online")
    public SwitchOnline switchOnline = null;

    @b_2("switch_cpu_mem")
    public SwitchCpuMemory switchCpuMemory = null;

    @b_2("ap_online")
    public ApOnline apOnline = null;

    @b_2("ap_cpu_mem")
    public ApCpuMemory apCpuMemory = null;

    @b_2("ap_channel_util")
    public ApChannelUtil apChannelUtil = null;

    @b_2("ap_client56g_rate")
    public ApClient56GRate apClient56GRate = null;

    /**
     * enable and value both start null.
     */
    public static class WAN {
        public Boolean enable = null;
        public String value = null;
    }

    /**
     * radio56gRate is a String, not a number, so it must be parsed before any numeric comparison.
     */
    public static class AnomalyDevice {
        @b_2("_id")
        public String id;
        public String mac;
        public String name;
        @b_2("network_id")
        public String networkId;
        @b_2("network_name")
        public String networkName;
        @b_2("56g_rate")
        public String radio56gRate;
    }

    /**
     * The ap and switch sections share one shape: a score, a list of anomaly devices and an
     * Integer isAnomaly flag, not a Boolean.
     */
    public static class ApCpuMemory {
        public Integer score = null;

        /**
         * anomalyDeviceList has no initializer, so it is null until set.
         */
        @b_2("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @b_2("is_anomaly")
        public Integer isAnomaly = null;
    }

    public static class ApChannelUtil {
        public Integer score = null;

        @b_2("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @b_2("is_anomaly")
        public Integer isAnomaly = null;
    }

    public static class ApClient56GRate {
        public Integer score = null;

        @b_2("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @b_2("is_anomaly")
        public Integer isAnomaly = null;
    }

    /**
     * Unlike the other sections, GatewayOnline has no score or isAnomaly; its state is held in
     * wan1 and wan2.
     */
    public static class GatewayOnline {

        @b_2("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;

        @b_2("wan1")
        public WAN wan1 = null;
        @b_2("wan2")
        public WAN wan2 = null;
    }

    public static class ApOnline {
        public Integer score = null;

        @b_2("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @b_2("is_anomaly")
        public Integer isAnomaly = null;
    }

    public static class SwitchCpuMemory {
        public Integer score = null;

        @b_2("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @b_2("is_anomaly")
        public Integer isAnomaly = null;
    }

    public static class SwitchOnline {
        public Integer score = null;

        @b_2("anomaly_devices")
        public List<AnomalyDevice> anomalyDeviceList;
        @b_2("is_anomaly")
        public Integer isAnomaly = null;
    }
}
