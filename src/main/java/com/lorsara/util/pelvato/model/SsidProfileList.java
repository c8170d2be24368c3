/*
 * List of per-SSID usage summaries; code starts at 200, and the primitive counters read as 0 when
 * their keys are absent.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class SsidProfileList extends Empty
{
    public int code = 200;
    public List<SsidProfile> ssids = null;

    public static class SsidProfile
    {
        public String ssid_name = null;
        public long usage = 0;
        public long download = 0;
        public long upload = 0;
        public int clients = 0;
        public int ssid_id = 0;
        public int id = 0;
    }
}
