/*
 * Holds one ARP table row as a VLAN id, an IP and an optional MAC, compared by value. ip must be
 * non-null, and the constructor rejects null; mac may be null.
 */
package net.welrolor;

import kotlin.jvm.internal.Intrinsics;

public final class ArpEntry {
    public final int vlanId;
    public final String ip;
    public final String mac;

    public ArpEntry(int vlanId, String ip, String mac) {
        Intrinsics.checkNotNullParameter(ip, "ip");
        this.vlanId = vlanId;
        this.ip = ip;
        this.mac = mac;
    }

    @Override
    public int hashCode() {
        // A null mac contributes 0, so vlan 1, the same ip and mac null hash alike on every run;
        // equals treats two null macs as equal, which keeps the two methods consistent.
        return (((this.vlanId * 31) + this.ip.hashCode()) * 31) + (this.mac == null ? 0 : this.mac.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArpEntry)) {
            return false;
        }

        ArpEntry that = (ArpEntry) other;
        return this.vlanId == that.vlanId && Intrinsics.areEqual(this.ip, that.ip) && Intrinsics.areEqual(this.mac, that.mac);
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ArpTable(vid=").append(this.vlanId)
                .append(", ip=").append(this.ip)
                .append(", mac=").append(this.mac)
                .append(')')
                .toString();
    }
}
