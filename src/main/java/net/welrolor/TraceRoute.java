/*
 * Holds one hop of a traceroute: its position, the addresses and names reported for it, and min,
 * max and average latency. Equality and hashing cover all six fields, comparing the lists by
 * content and the floats with Float equality semantics.
 */
package net.welrolor;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TraceRoute {
    public final int index;
    public final List<String> hostIP;
    public final List<String> hostName;
    public final float minLatency;
    public final float maxLatency;
    public final float avgLatency;

    public TraceRoute(int index, List<String> hostIP, List<String> hostName, float minLatency, float maxLatency, float avgLatency) {
        this.index = index;
        // The lists are stored as passed and not null-checked; hashCode calls hashCode on both, so
        // they must be non-null there.
        this.hostIP = hostIP;
        this.hostName = hostName;
        this.minLatency = minLatency;
        this.maxLatency = maxLatency;
        this.avgLatency = avgLatency;
    }

    @Override
    public int hashCode() {
        // Float.hashCode hashes the float's bit pattern, so 0.0f and -0.0f hash differently.
        return (((((((((this.index * 31) + this.hostIP.hashCode()) * 31) + this.hostName.hashCode()) * 31) + Float.hashCode(this.minLatency)) * 31) + Float.hashCode(this.maxLatency)) * 31) + Float.hashCode(this.avgLatency);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TraceRoute)) {
            return false;
        }

        TraceRoute that = (TraceRoute) other;
        if (this.index != that.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostIP, that.hostIP)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostName, that.hostName)) {
            return false;
        }
        // Boxing to Float before comparing uses Float.equals, which compares bit patterns: NaN
        // equals NaN, while 0.0f and -0.0f are unequal, unlike the == operator. This keeps equals
        // consistent with Float.hashCode above.
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.minLatency), (Object) Float.valueOf(that.minLatency))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.maxLatency), (Object) Float.valueOf(that.maxLatency))) {
            return false;
        }
        return Intrinsics.areEqual((Object) Float.valueOf(this.avgLatency), (Object) Float.valueOf(that.avgLatency));
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("TraceRoute(index=").append(this.index)
                .append(", hostIP=").append(this.hostIP)
                .append(", hostName=").append(this.hostName)
                .append(", minLatency=").append(this.minLatency)
                .append(", maxLatency=").append(this.maxLatency)
                .append(", avgLatency=").append(this.avgLatency)
                .append(')')
                .toString();
    }
}
