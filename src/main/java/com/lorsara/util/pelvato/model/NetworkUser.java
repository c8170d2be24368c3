/*
 * Gson model of a network user, read from the user_id, role and email keys.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class NetworkUser {
    @SerializedName("user_id")
    public String id = null;
    @SerializedName("role")
    public String role = null;
    @SerializedName("email")
    public String email = null;
}
