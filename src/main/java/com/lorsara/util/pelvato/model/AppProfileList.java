/*
 * Gson model for per-application usage. code defaults to 200, and an absent usage or app_id reads
 * as 0.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class AppProfileList extends Empty {
    public int code = 200;
    public List<AppProfile> applications = null;

    public static class AppProfile {
        public long usage = 0;
        public int app_id = 0;

        public AppProfile() {
        }
    }

    public AppProfileList() {
    }
}
