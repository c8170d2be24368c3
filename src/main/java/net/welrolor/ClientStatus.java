/*
 * Holds a snapshot of one connected client: names, addresses, radio band, signal strength and
 * traffic counters. The constructor rejects null for every reference field except mac. Equality
 * compares all nine fields, and hashCode folds the same nine in the same order, so equal objects
 * hash alike.
 */
package net.welrolor;

import kotlin.jvm.internal.Intrinsics;

import app.dolphin.SseNetworkClient;

public final class ClientStatus {
    public final String name;
    public final String mac;
    public final String os;
    public final String ssidName;
    public final String ip;
    public final SseNetworkClient.RadioBand radioType;
    public final int rssi;
    public final long download;
    public final long upload;

    /**
     * mac is the only reference parameter left unchecked and may be null.
     */
    public ClientStatus(String name, String mac, String os, String ssidName, String ip, SseNetworkClient.RadioBand radioType, int rssi, long download, long upload) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(ssidName, "ssidName");
        Intrinsics.checkNotNullParameter(ip, "ip");
        Intrinsics.checkNotNullParameter(radioType, "radioType");
        this.name = name;
        this.mac = mac;
        this.os = os;
        this.ssidName = ssidName;
        this.ip = ip;
        this.radioType = radioType;
        this.rssi = rssi;
        this.download = download;
        this.upload = upload;
    }

    @Override
    public int hashCode() {
        // A null mac contributes 0 to the running hash.
        int result = ((this.name.hashCode() * 31) + (this.mac == null ? 0 : this.mac.hashCode())) * 31;
        // Each long counter is reduced to an int by XORing its high and low halves, as
        // Long.hashCode does; a download of 4294967297 (high half 1, low half 1) therefore
        // contributes 0.
        return (((((((((((result + this.os.hashCode()) * 31) + this.ssidName.hashCode()) * 31) + this.ip.hashCode()) * 31) + this.radioType.hashCode()) * 31) + this.rssi) * 31)
                + ((int) (this.download ^ (this.download >>> 32)))) * 31
                + ((int) (this.upload ^ (this.upload >>> 32)));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientStatus)) {
            return false;
        }

        ClientStatus that = (ClientStatus) other;
        // Fields are checked from name to upload and the first difference returns false, so cheap
        // mismatches on name end early.
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mac, that.mac)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.os, that.os)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ssidName, that.ssidName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ip, that.ip)) {
            return false;
        }
        // radioType is compared by reference, not with equals.
        if (this.radioType != that.radioType) {
            return false;
        }
        if (this.rssi != that.rssi) {
            return false;
        }
        if (this.download != that.download) {
            return false;
        }
        return this.upload == that.upload;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ClientStatus(name=").append(this.name)
                .append(", mac=").append(this.mac)
                .append(", os=").append(this.os)
                .append(", ssidName=").append(this.ssidName)
                .append(", ip=").append(this.ip)
                .append(", radioType=").append(this.radioType)
                .append(", rssi=").append(this.rssi)
                .append(", download=").append(this.download)
                .append(", upload=").append(this.upload)
                .append(')')
                .toString();
    }
}
