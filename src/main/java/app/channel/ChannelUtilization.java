/*
 * Holds one channel's enabled flag and two utilization counts, plus static tables mapping a band
 * and bandwidth to its channel list, a channel's start frequency and its width in MHz. The gesture
 * listeners pair getFrequencyMhz with getWidthMhz to print a "start - end MHz" range for a tapped
 * bar. listChannels builds default rows with every channel enabled and both utilizations zero.
 * Band and Bandwidth are matched by equality against their INSTANCE values; any other value, null
 * included, throws NoWhenBranchMatchedException.
 */
package app.channel;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ChannelUtilization {
    public final int channel;
    public final boolean enabled;
    public final int totalUtilization;
    public final int nonWifiUtilization;

    /**
     * Width in MHz used to build the "start - end MHz" range. Band24 at 20 MHz reports 22, so
     * ranges there span 22 MHz. Band24 at 80 MHz gives 0, matching the empty list from
     * listChannels. A null or unknown band or width throws NoWhenBranchMatchedException.
     */
    public static final int getWidthMhz(Band bandType, Bandwidth width) {
        if (Objects.equals(bandType, Band.Band24.INSTANCE)) {
            if (Objects.equals(width, Bandwidth.Width20.INSTANCE)) {
                return 22;
            } else if (Objects.equals(width, Bandwidth.Width40.INSTANCE)) {
                return 40;
            } else if (Objects.equals(width, Bandwidth.Width80.INSTANCE)) {
                return 0;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else if (Objects.equals(bandType, Band.BandChannels.INSTANCE)) {
            if (Objects.equals(width, Bandwidth.Width20.INSTANCE)) {
                return 20;
            } else if (Objects.equals(width, Bandwidth.Width40.INSTANCE)) {
                return 40;
            } else if (Objects.equals(width, Bandwidth.Width80.INSTANCE)) {
                return 80;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Works the start frequency out arithmetically from the channel number; no table is consulted.
     */
    public static final int getFrequencyMhz(Band band, Bandwidth width, int channel) {
        int a = 0;
        if (Objects.equals(band, Band.Band24.INSTANCE)) {
            if (Objects.equals(width, Bandwidth.Width20.INSTANCE)) {
                // Channel 1 gives 2401 and channel 6 gives 2401 + 25 = 2426. Channel 14 is set to
                // 2473 rather than the 2466 the formula would give.
                a = 2401;
                if (channel == 14) {
                    a = 2473;
                } else {
                    a += (channel - 1) * 5;
                }
            } else if (Objects.equals(width, Bandwidth.Width40.INSTANCE)) {
                // Channel 3 gives 2402; channel 7 gives 2402 + 20 = 2422.
                a = (channel - 3) * 5 + 2402;
            } else if (!Objects.equals(width, Bandwidth.Width80.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }

            return a;
        } else if (Objects.equals(band, Band.BandChannels.INSTANCE)) {
            if (Objects.equals(width, Bandwidth.Width20.INSTANCE)) {
                // Each group counts 20 MHz per four channel numbers from its first channel: 36
                // gives 5170, 40 gives 5190, 100 gives 5490, 149 gives 5735 and 165 gives 5815.
                // Integer division floors numbers between steps, so 38 gives 5170, the same as 36.
                if (channel >= 149) {
                    return 5735 + (channel - 149) / 4 * 20;
                } else {
                    if (channel >= 100) {
                        return 5490 + (channel - 100) / 4 * 20;
                    }

                    return 5170 + (channel - 36) / 4 * 20;
                }
            } else if (Objects.equals(width, Bandwidth.Width40.INSTANCE)) {
                // Same scheme with first channels 38, 102 and 151: 46 gives 5210 and 159 gives
                // 5775.
                if (channel >= 151) {
                    return 5735 + (channel - 151) / 4 * 20;
                } else {
                    if (channel >= 102) {
                        return 5490 + (channel - 102) / 4 * 20;
                    }

                    return 5170 + (channel - 38) / 4 * 20;
                }
            } else if (Objects.equals(width, Bandwidth.Width80.INSTANCE)) {
                // Same scheme with first channels 42, 106 and 155: 58 gives 5250 and 122 gives
                // 5570.
                if (channel >= 155) {
                    return 5735 + (channel - 155) / 4 * 20;
                } else {
                    if (channel >= 106) {
                        return 5490 + (channel - 106) / 4 * 20;
                    }

                    return 5170 + (channel - 42) / 4 * 20;
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final List<ChannelUtilization> listChannels(Band band, Bandwidth width) {
        ArrayList<ChannelUtilization> list;
        if (Objects.equals(band, Band.Band24.INSTANCE)) {
            if (Objects.equals(width, Bandwidth.Width20.INSTANCE)) {
                list = new ArrayList<>();
                // Channels 1 through 14, giving 14 entries.
                for (int channel = 1; channel <= 14; channel++) {
                    list.add(new ChannelUtilization(channel, true, 0, 0));
                }
            } else if (Objects.equals(width, Bandwidth.Width40.INSTANCE)) {
                list = new ArrayList<>();
                // Channels 3 through 12, giving 10 entries.
                for (int channel = 3; channel <= 12; channel++) {
                    list.add(new ChannelUtilization(channel, true, 0, 0));
                }
            } else {
                if (!Objects.equals(width, Bandwidth.Width80.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }

                // Returns the shared empty list directly, which cannot be modified, unlike the
                // lists from the other branches.
                return Collections.emptyList();
            }
        } else if (Objects.equals(band, Band.BandChannels.INSTANCE)) {
            // Indexes run over three channel groups, each with its own first channel and spacing
            if (Objects.equals(width, Bandwidth.Width20.INSTANCE)) {
                list = new ArrayList<>();
                // Gives 25 entries: 36 to 64 (8), 100 to 144 (12) and 149 to 165 (5), all in steps
                // of 4.
                for (int index = 1; index <= 25; index++) {
                    int channel;
                    if (index >= 21) {
                        channel = (index - 21) * 4 + 149;
                    } else if (index >= 9) {
                        channel = (index - 9) * 4 + 100;
                    } else {
                        channel = (index - 1) * 4 + 36;
                    }
                    list.add(new ChannelUtilization(channel, true, 0, 0));
                }
            } else if (Objects.equals(width, Bandwidth.Width40.INSTANCE)) {
                list = new ArrayList<>();
                // Gives 12 entries: 38, 46, 54 and 62; 102 to 142 in steps of 8; then 151 and 159.
                for (int index = 1; index <= 12; index++) {
                    int channel;
                    if (index >= 11) {
                        channel = (index - 11) * 8 + 151;
                    } else if (index >= 5) {
                        channel = (index - 5) * 8 + 102;
                    } else {
                        channel = (index - 1) * 8 + 38;
                    }
                    list.add(new ChannelUtilization(channel, true, 0, 0));
                }
            } else {
                if (!Objects.equals(width, Bandwidth.Width80.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }

                list = new ArrayList<>();
                // Gives 6 entries: 42 and 58; 106, 122 and 138; then 155.
                for (int index = 1; index <= 6; index++) {
                    int channel;
                    if (index >= 6) {
                        channel = (index - 6) * 16 + 155;
                    } else if (index >= 3) {
                        channel = (index - 3) * 16 + 106;
                    } else {
                        channel = (index - 1) * 16 + 42;
                    }
                    list.add(new ChannelUtilization(channel, true, 0, 0));
                }
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // The caller always gets a fresh ArrayList it may modify.
        return new ArrayList<>(list);
    }

    /**
     * Compares all four fields, the same fields hashCode combines.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChannelUtilization)) {
            return false;
        } else {
            ChannelUtilization other2 = (ChannelUtilization) other;
            if (this.channel != other2.channel) {
                return false;
            } else if (this.enabled != other2.enabled) {
                return false;
            } else if (this.totalUtilization != other2.totalUtilization) {
                return false;
            } else {
                return this.nonWifiUtilization == other2.nonWifiUtilization;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.channel;
        int temp = this.enabled ? 1 : 0;
        // The boolean adds 1 when true and 0 when false.
        int result2 = result * 31 + (temp != 0 ? 1 : temp);
        result = this.totalUtilization;
        return (result2 * 31 + result) * 31 + this.nonWifiUtilization;
    }

    @Override
    public String toString() {
        return "ChannelUtilization(channel=" + this.channel + ", enabled=" + this.enabled + ", totalUtilization=" + this.totalUtilization + ", nonWifiUtilization=" + this.nonWifiUtilization + ')';
    }

    public ChannelUtilization(int channel, boolean enabled, int totalUtilization, int nonWifiUtilization) {
        this.channel = channel;
        this.enabled = enabled;
        this.totalUtilization = totalUtilization;
        this.nonWifiUtilization = nonWifiUtilization;
    }
}
