/*
 * Email and role pair, both set through its constructor.
 */
package com.lorsara.util.pelvato.model;

public class OrgMembership {
    public String email = null;
    public String role = null;
    public OrgMembership( String email , String role ) {
        this.email = email;
        this.role = role;
    }
}
