/*
 * Holds application traffic totals plus a list of per-application entries. Each entry has an id, a
 * name, and usage, download and upload counts. The total_* JSON keys map to camelCase fields
 * through @SerializedName.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TopnAppStatsList extends Empty {

    public static class TopnAppStats {

        public Integer app_id = null;

        public String app_name = null;

        public Long usage = null;

        public Long download = null;

        public Long upload = null;

    }

    @SerializedName("total_usage")
    public Long totalUsage = null;

    @SerializedName("total_upload")
    public Long totalUpload = null;

    @SerializedName("total_download")
    public Long totalDownload = null;

    public List<TopnAppStats> applications = null;

}
