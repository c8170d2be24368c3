/*
 * Holds client traffic statistics: topn and total values for download, upload and usage, the total
 * client count, and per-client name, MAC and traffic figures. Field names match the JSON keys
 * directly.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

@SuppressWarnings("unused")
public class TopnClientStats extends Empty {

    public static class SimpleClientStats {

        public String device_name = null;

        public String mac_addr = null;

        public Long download = null;

        public Long upload = null;

        public Long usage = null;

    }

    public Long topn_download = null;

    public Long topn_upload = null;

    public Long topn_usage = null;

    public Long total_download = null;

    public Long total_upload = null;

    public Long total_usage = null;

    public Long total_client = null;

    public List<SimpleClientStats> clients = null;

}
