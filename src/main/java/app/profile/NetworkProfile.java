/*
 * Holds a mutable profile record. The four-argument constructor sets name, key, priority and
 * description and stamps createdAt with the current epoch milliseconds, leaving type at 0.
 */
package app.profile;

import java.util.Date;

public class NetworkProfile {

    public int type;

    public String name;

    public String key;

    public int priority;

    public String description;

    public long createdAt;
    public NetworkProfile() {
    }

    public NetworkProfile(String name, String key, int priority, String description) {
        this.name = name;
        this.key = key;
        this.priority = priority;
        this.description = description;
        this.createdAt = (new Date()).getTime();
    }
}
