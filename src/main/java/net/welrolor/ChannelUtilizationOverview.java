/*
 * Groups three lists of channel utilization entries, one per radio and bandwidth combination, into
 * one value compared by content. Equality and hashing delegate to the lists, so two overviews
 * match when each pair of lists holds equal ChannelUtilization entries in the same order.
 */
package net.welrolor;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChannelUtilizationOverview {
    public final List<ChannelUtilization> radio24Band20List;
    public final List<ChannelUtilization> radio24Band40List;
    public final List<ChannelUtilization> radio5Band20List;

    public ChannelUtilizationOverview(List<ChannelUtilization> radio24Band20List, List<ChannelUtilization> radio24Band40List, List<ChannelUtilization> radio5Band20List) {
        // The lists are stored as passed, without null checks; later changes to a passed list show
        // through this object and change its hash.
        this.radio24Band20List = radio24Band20List;
        this.radio24Band40List = radio24Band40List;
        this.radio5Band20List = radio5Band20List;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each list directly, so every list must be non-null here, although
        // equals below accepts nulls through Intrinsics.areEqual.
        return (((this.radio24Band20List.hashCode() * 31) + this.radio24Band40List.hashCode()) * 31) + this.radio5Band20List.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelUtilizationOverview)) {
            return false;
        }

        ChannelUtilizationOverview that = (ChannelUtilizationOverview) other;
        return Intrinsics.areEqual(this.radio24Band20List, that.radio24Band20List)
                && Intrinsics.areEqual(this.radio24Band40List, that.radio24Band40List)
                && Intrinsics.areEqual(this.radio5Band20List, that.radio5Band20List);
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ChannelUtilizationOverview(radio24Band20List=").append(this.radio24Band20List)
                .append(", radio24Band40List=").append(this.radio24Band40List)
                .append(", radio5Band20List=").append(this.radio5Band20List)
                .append(')')
                .toString();
    }
}
