/*
 * Request body for creating a network, serialized by Gson. There are three constructors: one
 * taking name, description and a backup config id, one copying another request, and a full form
 * that also builds local credentials.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class CreateNetwork {

    public String name = null;
    public String country = null;
    public String time_zone = null;
    public String description = null;
    @SerializedName("backup_config_id")
    public String backupConfigureId = null;
    @SerializedName("local_credential")
    public LocalCredential localCredential = null;

    /**
     * Leaves country, time_zone and localCredential null.
     */
    public CreateNetwork(final String name, final String description, final String backupConfigureId) {
        this.name = name;
        this.description = description;
        this.backupConfigureId = backupConfigureId;
    }

    public CreateNetwork(final CreateNetwork network) {
        this.name = network.name;
        this.country = network.country;
        this.time_zone = network.time_zone;
        this.description = network.description;
        this.backupConfigureId = network.backupConfigureId;
        // Builds a new LocalCredential instead of sharing the source's. Precondition:
        // network.localCredential must be non-null, but the three-argument constructor leaves it
        // null, so copying such a request throws NullPointerException.
        this.localCredential = new LocalCredential(network.localCredential.userName, network.localCredential.password);
    }

    public CreateNetwork(final String name, String country,
                         String time_zone, String description, String username, String password) {
        this.name = name;
        this.country = country;
        this.time_zone = time_zone;
        this.description = description;
        this.localCredential = new LocalCredential(username, password);
    }

    /**
     * Non-static inner class, so it can only be created through a CreateNetwork instance, as the
     * constructors here do. Gson writes userName under "username".
     */
    public class LocalCredential {

        @SerializedName("username")
        public String userName = null;
        public String password = null;

        public LocalCredential(String username, String password) {
            this.userName = username;
            this.password = password;
        }
    }
}
