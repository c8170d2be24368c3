/*
 * Holds access-point traffic totals plus a list of per-device entries. Each entry has a name, MAC,
 * network id, client count, and download, upload and usage figures. The total_* JSON keys map to
 * camelCase fields.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TopnApStatsList extends Empty {

    public static class TopnApStats {

        public String name = null;

        public String mac = null;

        public String network_id = null;

        public Long clients = null;

        public Long download = null;

        public Long upload = null;

        public Long usage = null;

    }

    @SerializedName("total_usage")
    public Long totalUsage = null;

    @SerializedName("total_upload")
    public Long totalUpload = null;

    @SerializedName("total_download")
    public Long totalDownload = null;

    public List<TopnApStats> aps = null;

}
