/*
 * Inventory listing: a count and a list of OrgInventoryInfo device entries, each with identity,
 * placement, registration and licence fields. The License enum gives a typed view of the raw
 * license_status string through getLicense.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class OrgInventoryInfoList extends Empty {
    public Integer size = null;
    public List<OrgInventoryInfo> devices = null;

    public enum License {
        Active, Merging, Expired, UnDefined
    }

    public static class OrgInventoryInfo {
        public String id = null;
        public String type = null;
        public String mac = null;
        public String model = null;
        public String name = null;
        public String description = null;
        public String serial_number = null;
        public String registered_by = null;
        public String hierarchy_view_id = null;
        public String network_id = null;
        public String network_name = null;
        public String license_status = null;
        public Long expired_date = null;
        public Long created_time = null;
        public Long modified_time = null;

        /**
         * Matches license_status exactly and case-sensitively: "active", "merging" and "expired"
         * map to their constants, while null, "Active" or any other text fall through to UnDefined
         * without throwing.
         */
        public License getLicense() {
            if ( "active".equals( license_status ) ) {
                return License.Active;
            } else if ( "merging".equals( license_status ) ) {
                return License.Merging;
            } else if ( "expired".equals( license_status ) ) {
                return License.Expired;
            }
            return License.UnDefined;
        }
    }
}
