/*
 * Holds a user response: a numeric code and a DetailData block of ids, tokens, role and
 * timestamps.
 */
package my.data;

import com.lorsara.util.pelvato.model.Empty;

import com.google.gson.annotations.SerializedName;

public class MiniCloudUser extends Empty {

    public static class DetailData {
        public String id                            = null;
        public String id_token                      = null;
        public String refresh_token                      = null;
        public String system_role                   = null;
        public long created_time                    = 0;
        public long modified_time                   = 0;
        public long last_login_time                 = 0;
        public long utc_time                        = 0;

    }

    /**
     * Defaults to 200 when nothing overwrites it.
     */
    public int code              = 200;

    /**
     * Gson reads and writes this field under the JSON key "message", not "data".
     */
    @SerializedName("message")
    public DetailData data            = null;
}
