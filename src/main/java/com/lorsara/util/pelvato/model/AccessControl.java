/*
 * Request body for one client access rule, serialized by Gson under the annotated snake_case keys.
 * The two constructors differ only in whether a list of SSID profile ids is set.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AccessControl{
    @SerializedName("scope")
    private String scope;
    @SerializedName("ssid_profile_ids")
    private List<String> ssidList = null;
    @SerializedName("access")
    private String access;
    @SerializedName("description")
    private String description;

    public AccessControl( String description, String scope, String access) {
        this.description = description;
        this.scope = scope;
        this.access = access;
    }

    public AccessControl( String description, String scope, String access, List<String> ssidList) {
        this.description = description;
        this.scope = scope;
        this.access = access;

        this.ssidList = ssidList;
    }

    public List<String> getSsidList(){
        return this.ssidList;
    }
}
