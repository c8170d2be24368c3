/*
 * User record returned by the server, holding a result code, message, id, auth token, three
 * timestamps and an optional set of credentials.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class User2 extends Empty {

    public static class Credentials {

        public String access_key = null;

        public String secret_key = null;

        public String session_token = null;

        /**
         * A primitive long, so it stays 0 when the JSON has no such key.
         */
        public long expiration = 0;

    }

    // code returned from server
    public int code = 200;

    public String message = null;

    public String id = null;

    public Credentials credentials = null;

    // authentication token
    @SerializedName("auth_token")
    public String authToken = null;

    /**
     * The timestamps are primitive longs, so an absent key leaves them at 0 rather than null.
     */
    public long created_time = 0;

    public long modified_time = 0;

    // last login time
    public long last_login_time = 0;

    /**
     * Leaves credentials null; the no-argument constructor instead leaves code at 200 and every
     * timestamp at 0.
     */
    @SuppressWarnings("unused")
    public User2(int code, String message, String id, String authToken, long createdTime, long modifiedTime, long lastLoginTime) {
        this.code = code;
        this.message = message;
        this.id = id;
        this.authToken = authToken;
        this.created_time = createdTime;
        this.modified_time = modifiedTime;
        this.last_login_time = lastLoginTime;
    }

    public User2() {
    }

    @Override
    public String toString() {
        // Prints only the three timestamps, without the token or credentials.
        return getClass().getSimpleName() + " modified:" + modified_time + ", last login:" + last_login_time + ", created:" + created_time;
    }

}
