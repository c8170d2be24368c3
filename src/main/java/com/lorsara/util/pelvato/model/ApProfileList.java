/*
 * Gson model for per-access-point traffic figures. code defaults to 200 and the counters to 0, so
 * absent keys read as those values rather than null.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class ApProfileList extends Empty {

    public int code = 200;
    public List<ApProfile> ap = null;

    public static class ApProfile {

        public String apName = null;
        public String network_id = null;
        public long usage = 0;
        public long download = 0;
        public long upload = 0;
        public String mac = null;
        public int clients = 0;

        public ApProfile() {

        }
    }

    public ApProfileList() {
    }
}
