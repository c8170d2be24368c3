/*
 * Request body for changing a network's name, country and time zone. Local login credentials are
 * optional and added through setLocalCredential. Until then localCredential stays null, which Gson
 * leaves out of its output by default.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UpdateNetwork {

    public UpdateNetwork(String name, String country, String timezone) {
        this.name = name;
        this.country = country;
        this.time_zone = timezone;
    }

    /**
     * This is a non-static inner class, so an instance needs an enclosing UpdateNetwork, as
     * setLocalCredential provides.
     */
    public class LocalCredential {

        public LocalCredential(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        @SerializedName("username")
        public String userName = null;

        public String password = null;

    }

    public void setLocalCredential(String userName, String password) {
        localCredential = new LocalCredential(userName, password);
    }

    public String name = null;

    public String country = null;

    public String time_zone = null;

    @SerializedName("local_credential")
    public LocalCredential localCredential = null;

}
