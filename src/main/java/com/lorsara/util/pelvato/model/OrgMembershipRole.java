package com.lorsara.util.pelvato.model;

public class OrgMembershipRole {
    /**
     * role starts null until assigned.
     */
    public String role = null;
}
