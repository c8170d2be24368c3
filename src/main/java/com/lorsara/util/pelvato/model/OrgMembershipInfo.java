/*
 * Describes one member: identity, last login and status, plus their organisation entry and either
 * a list of network entries or a single network entry, each under its own serialized key. The only
 * constructor takes the organisation entry; the network fields and the rest stay null until set.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrgMembershipInfo extends Empty {
    public String id = null;
    public String name = null;
    public String email = null;
    public Long last_login_time = null;
    public String status = null;
    @SerializedName("org")
    public MemberOrgInfo memberOrgInfo = null;
    @SerializedName("networks")
    public List<MemberNetworkInfo> networkInfoListByOrg = null;
    @SerializedName("network")
    public MemberNetworkInfo singleNetworkInfo = null;

    public OrgMembershipInfo( MemberOrgInfo memberOrgInfo ) {
        this.memberOrgInfo = memberOrgInfo;
    }

    public static class MemberNetworkInfo {
        public String id = null;
        public String hierarchy_view_id = null;
        public String name = null;
        /**
         * The constructor below always assigns role, so "none" is replaced by whatever is passed,
         * including null.
         */
        public String role = "none";
        public String status = null;
        public Long created_time = null;
        public Long modified_time = null;

        public MemberNetworkInfo( String id, String hierarchyViewId, String name, String role, String status ) {
            this.id = id;
            this.hierarchy_view_id = hierarchyViewId;
            this.name = name;
            this.role = role;
            this.status = status;
        }
    }

    public static class MemberOrgInfo {
        public String id = null;
        public String name = null;
        public String role = null;
        public String status = null;
        public Long created_time = null;
        public Long modified_time = null;

        /**
         * Status and timestamps are not among the arguments and stay null.
         */
        public MemberOrgInfo( String id, String name, String role ) {
            this.id = id;
            this.name = name;
            this.role = role;
        }
    }
}
