/*
 * Member email returned with a response code and message.
 */
package com.lorsara.util.pelvato.model;

public class OrgMembershipEmail extends Empty {
    public Integer code = null;
    public String message = null;
    public String email = null;
}
