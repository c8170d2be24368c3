package com.lorsara.util.pelvato.model;

public class OrgMembershipStatus {
    /**
     * Every field starts null, including code.
     */
    public Integer code = null;
    public String status = null;
    public String message = null;
    public String name = null;
    public String role = null;
    public Long created_time = null;
    public Long modified_time = null;
    public String invitee_email = null;
    public String inviter_email = null;
    public String detailed_message = null;
}
