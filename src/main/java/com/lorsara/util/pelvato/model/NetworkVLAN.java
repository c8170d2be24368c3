/*
 * Models a VLAN from JSON with an optional applied_by section. The outer methods delegate to that
 * section and return false or an empty array when it is absent, so callers need no null check on
 * detail.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class NetworkVLAN {
    public Integer id;
    public String name;
    @SerializedName(value = "applied_by")
    public VLANDetail detail;

    /**
     * Returns an empty array only when applied_by is missing. If applied_by exists without
     * ssid_profiles, the result is null.
     */
    public SSIDProfile[] getSsidProfiles() {
        if (detail == null) {
            return new SSIDProfile[0];
        } else {
            return detail.getSsidProfiles();
        }
    }

    public boolean isAppliedBySwitch() {
        if (detail == null) {
            return false;
        } else {
            return detail.isAppliedBySwitch();
        }
    }

    public boolean isAppliedByVoiceVlan() {
        if (detail == null) {
            return false;
        } else {
            return detail.isAppliedByVoiceVlan();
        }
    }

    /**
     * Gson fills these private fields by reflection, and code reads them only through the getters.
     * lans is public and has no getter.
     */
    public class VLANDetail {
        @SerializedName(value = "is_applied_by_switch")
        private boolean isAppliedBySwitch;
        @SerializedName(value = "is_applied_by_voice_vlan")
        private boolean isAppliedByVoiceVlan;
        @SerializedName(value = "ssid_profiles")
        private SSIDProfile[] ssidProfiles;
        public SSIDProfile[] lans;

        public SSIDProfile[] getSsidProfiles() {
            return ssidProfiles;
        }

        public boolean isAppliedBySwitch() {
            return isAppliedBySwitch;
        }

        public boolean isAppliedByVoiceVlan() {
            return isAppliedByVoiceVlan;
        }
    }

    public class SSIDProfile {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
