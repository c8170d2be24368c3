/*
 * Holds a ping target as a display name and a host string, compared by both values.
 */
package net.welrolor;

import kotlin.jvm.internal.Intrinsics;

public final class PingHost {
    public String hostName;
    public final String host;

    public PingHost(String hostName, String host) {
        // Neither argument is null-checked, but hashCode dereferences both.
        this.hostName = hostName;
        this.host = host;
    }

    @Override
    public int hashCode() {
        // hostName is mutable and part of the hash, so changing it while the object sits in a
        // hash-based set or map leaves it filed under the old hash.
        return (this.hostName.hashCode() * 31) + this.host.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PingHost)) {
            return false;
        }

        PingHost that = (PingHost) other;
        return Intrinsics.areEqual(this.hostName, that.hostName) && Intrinsics.areEqual(this.host, that.host);
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("PingHost(hostName=").append(this.hostName)
                .append(", host=").append(this.host)
                .append(')')
                .toString();
    }
}
