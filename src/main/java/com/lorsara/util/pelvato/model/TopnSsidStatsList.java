/*
 * Holds SSID traffic statistics: totals, topn values and an SSID count, plus a list of per-SSID
 * entries. The list is read from the JSON key ssid_traffic into ssidList, and the total_* keys map
 * to camelCase fields.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TopnSsidStatsList extends Empty {

    public static class TopnSsidStats extends Empty {

        public String network_id = null;

        public String network_name = null;

        public Long upload = null;

        public Long download = null;

        public Long usage = null;

        /**
         * One entry holds a list of SSID ids alongside a single SSID name.
         */
        public List<Integer> ssid_ids = null;

        public String ssid_name = null;

    }

    @SerializedName("total_usage")
    public Long totalUsage = null;

    @SerializedName("total_upload")
    public Long totalUpload = null;

    @SerializedName("total_download")
    public Long totalDownload = null;

    /**
     * These annotations repeat the field names, so they leave the JSON keys unchanged.
     */
    @SerializedName("topn_usage")
    public Long topn_usage = null;

    @SerializedName("topn_upload")
    public Long topn_upload = null;

    @SerializedName("topn_download")
    public Long topn_download = null;

    @SerializedName("total_ssid")
    public Long total_ssid = null;

    @SerializedName("ssid_traffic")
    public List<TopnSsidStats> ssidList = null;

}
