/*
 * Holds one forwarding-database entry as a VLAN id, a port name and an optional MAC, compared by
 * value. port must be non-null, and the constructor rejects null; mac may be null.
 */
package net.welrolor;

import kotlin.jvm.internal.Intrinsics;

public final class FdbClientInfo {
    public final int vlanId;
    public final String port;
    public final String mac;

    public FdbClientInfo(int vlanId, String port, String mac) {
        Intrinsics.checkNotNullParameter(port, "port");
        this.vlanId = vlanId;
        this.port = port;
        this.mac = mac;
    }

    @Override
    public int hashCode() {
        // A null mac adds 0, matching equals, which treats two null macs as equal.
        return (((this.vlanId * 31) + this.port.hashCode()) * 31) + (this.mac == null ? 0 : this.mac.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FdbClientInfo)) {
            return false;
        }

        FdbClientInfo that = (FdbClientInfo) other;
        return this.vlanId == that.vlanId && Intrinsics.areEqual(this.port, that.port) && Intrinsics.areEqual(this.mac, that.mac);
    }

    @Override
    public String toString() {
        // The text labels vlanId as vid.
        return new StringBuilder()
                .append("FdbClientInfo(vid=").append(this.vlanId)
                .append(", port=").append(this.port)
                .append(", mac=").append(this.mac)
                .append(')')
                .toString();
    }
}
