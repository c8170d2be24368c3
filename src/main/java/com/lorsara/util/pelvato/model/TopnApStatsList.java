package com.lorsara.util.pelvato.model;

import java.util.List;

import tg.b_2;

@SuppressWarnings("unused")
public class TopnApStatsList extends Empty {

    /**
     * All counters are boxed Long and start null, so unset differs from zero.
     */
    public static class TopnApStats {

        public String name = null;

        public String mac = null;

        public String network_id = null;

        public Long clients = null;

        public Long download = null;

        public Long upload = null;

        public Long usage = null;

    }

    @b_2("total_usage")
    public Long totalUsage = null;

    @b_2("total_upload")
    public Long totalUpload = null;

    @b_2("total_download")
    public Long totalDownload = null;

    /**
     * Stays null, not empty, until assigned.
     */
    public List<TopnApStats> aps = null;

}
