/*
 * Holds utilization figures for one channel as three ints compared by value; the no-argument
 * constructor gives all zeros.
 */
package net.welrolor;

public final class ChannelUtilization {
    public final int channel;
    public final int utilization;
    public final int nonWifiUtilization;

    public ChannelUtilization() {
        this(0, 0, 0);
    }

    public ChannelUtilization(int channel, int utilization, int nonWifiUtilization) {
        this.channel = channel;
        this.utilization = utilization;
        this.nonWifiUtilization = nonWifiUtilization;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold, so channel 6, utilization 40 and non-Wi-Fi 5 give
        // (6*31+40)*31+5 = 7011; swapping utilization and nonWifiUtilization changes the hash.
        return (((this.channel * 31) + this.utilization) * 31) + this.nonWifiUtilization;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelUtilization)) {
            return false;
        }

        ChannelUtilization that = (ChannelUtilization) other;
        // Fields are checked in order and the first mismatch returns false.
        if (this.channel != that.channel) {
            return false;
        }
        if (this.utilization != that.utilization) {
            return false;
        }
        return this.nonWifiUtilization == that.nonWifiUtilization;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ChannelUtilization(channel=").append(this.channel)
                .append(", channelUtilization=").append(this.utilization)
                .append(", nonWifiUtilization=").append(this.nonWifiUtilization)
                .append(')')
                .toString();
    }
}
