/*
 * Turns single taps on a 5 GHz channel chart view into channel callbacks. The view stacks three
 * rows of bars (80, 40 and 20 MHz), each barHeight tall from origin80.y, origin40.y and
 * origin20.y. onSingleTapUp picks the row whose vertical span holds the tap, then scans that row's
 * bars, which are innerBandWidth, half of it and a quarter of it wide. A hit becomes a frequency
 * range through ChannelUtilization with BandChannels and is sent, with a screen-space tooltip
 * anchor, to the view's itemClickListener. No listener on the view means the tap is not handled.
 */
package app.channel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melberel.melberelCloud.view.ChannelUtilizationBand5View;

public final class Band5GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ChannelUtilizationBand5View view;

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (this.view.itemClickListener == null) {
            return false;
        }
        // On-screen offset of the view, added to view-local bar positions so the tooltip anchor is
        // in screen coordinates.
        int[] location = new int[]{0, 0};
        this.view.getLocationOnScreen(location);
        float x = e.getX();
        float y = e.getY();
        float top80 = this.view.origin80.y;
        float barHeight = this.view.barHeight;
        ChannelUtilizationBand5View.ChannelItem hit;
        found: {
            // Rows are tried top-down by y span: 80 MHz, then 40, then 20. Only the x of
            // channelPosition is used here, because the row's y comes from its origin. A tap
            // outside all spans, or in a gap between bars, ends as NoChannel.
            if (y <= top80 + barHeight && top80 <= y) {
                int size = this.view.channels80.size();
                for (int i = 0; i < size; i++) {
                    float left = this.view.channelPosition(i, ChannelUtilizationBand5View.BandWidth.Ht80).x;
                    // An 80 MHz bar is innerBandWidth wide; e.g. innerBandWidth 200 and left 40
                    // accept x from 40 to 240.
                    if (x <= this.view.innerBandWidth + left && left <= x) {
                        hit = new ChannelUtilizationBand5View.ChannelItem.Channel80M(i);
                        break found;
                    }
                }
            } else {
                float top40 = this.view.origin40.y;
                if (y <= top40 + barHeight && top40 <= y) {
                    int size = this.view.channels40.size();
                    for (int i = 0; i < size; i++) {
                        float left = this.view.channelPosition(i, ChannelUtilizationBand5View.BandWidth.Ht40).x;
                        // A 40 MHz bar is half of innerBandWidth wide, so 100 px when
                        // innerBandWidth is 200.
                        if (x <= this.view.innerBandWidth * 0.5F + left && left <= x) {
                            hit = new ChannelUtilizationBand5View.ChannelItem.Channel40M(i);
                            break found;
                        }
                    }
                } else {
                    float top20 = this.view.origin20.y;
                    if (y <= barHeight + top20 && top20 <= y) {
                        int size = this.view.channels20.size();
                        for (int i = 0; i < size; i++) {
                            float left = this.view.channelPosition(i, ChannelUtilizationBand5View.BandWidth.Ht20).x;
                            // A 20 MHz bar is a quarter of innerBandWidth wide, so 50 px when
                            // innerBandWidth is 200.
                            if (x <= this.view.innerBandWidth * 0.25F + left && left <= x) {
                                hit = new ChannelUtilizationBand5View.ChannelItem.Channel20M(i);
                                break found;
                            }
                        }
                    }
                }
            }

            // NoChannel makes the method return false below.
            hit = ChannelUtilizationBand5View.ChannelItem.NoChannel.INSTANCE;
        }

        if (hit instanceof ChannelUtilizationBand5View.ChannelItem.Channel20M) {
            int index = ((ChannelUtilizationBand5View.ChannelItem.Channel20M) hit).getIndex();
            Point point = this.view.channelPosition(index, ChannelUtilizationBand5View.BandWidth.Ht20);
            float left = location[0] + point.x;
            // The anchor x is centred on the bar: 0.5 × 0.25 of innerBandWidth is half a 20 MHz
            // bar, 25 px when innerBandWidth is 200. The anchor y is the bar's bottom edge plus
            // the height of twoDigitBounds.
            float tooltipX = this.view.innerBandWidth * 0.5F * 0.25F + left;
            float tooltipY = location[1] + point.y + this.view.barHeight + this.view.twoDigitBounds.height();
            ChannelUtilization channel = this.view.channels20.get(index);
            Band band = Band.BandChannels.INSTANCE;
            Bandwidth width = Bandwidth.Width20.INSTANCE;
            int start = ChannelUtilization.getFrequencyMhz(band, width, channel.channel);
            String range = start + " - " + (ChannelUtilization.getWidthMhz(band, width) + start) + " MHz";
            ChannelTapListener listener = this.view.itemClickListener;
            // A null listener skips the callback, but the tap still counts as handled.
            if (listener != null) {
                listener.onChannelTapped(channel, "20 MHz", range, tooltipX, tooltipY);
            }
        } else {
            float tooltipX;
            float tooltipY;
            ChannelUtilization channel;
            String range;
            ChannelTapListener listener;
            String label;
            if (hit instanceof ChannelUtilizationBand5View.ChannelItem.Channel40M) {
                int index = ((ChannelUtilizationBand5View.ChannelItem.Channel40M) hit).getIndex();
                Point point = this.view.channelPosition(index, ChannelUtilizationBand5View.BandWidth.Ht40);
                float left = location[0] + point.x;
                // Half of a 40 MHz bar: 0.5 × 0.5 of innerBandWidth, 50 px when innerBandWidth is
                // 200.
                tooltipX = this.view.innerBandWidth * 0.5F * 0.5F + left;
                tooltipY = location[1] + point.y + this.view.barHeight + this.view.twoDigitBounds.height();
                channel = this.view.channels40.get(index);
                Band band = Band.BandChannels.INSTANCE;
                Bandwidth width = Bandwidth.Width40.INSTANCE;
                int start = ChannelUtilization.getFrequencyMhz(band, width, channel.channel);
                range = start + " - " + (ChannelUtilization.getWidthMhz(band, width) + start) + " MHz";
                listener = this.view.itemClickListener;
                if (listener == null) {
                    return true;
                }
                label = "40 MHz";
            } else {
                if (!(hit instanceof ChannelUtilizationBand5View.ChannelItem.Channel80M)) {
                    return false;
                }

                int index = ((ChannelUtilizationBand5View.ChannelItem.Channel80M) hit).getIndex();
                Point point = this.view.channelPosition(index, ChannelUtilizationBand5View.BandWidth.Ht80);
                float left = location[0] + point.x;
                // Centre of an 80 MHz bar: half of innerBandWidth, 100 px when innerBandWidth is
                // 200.
                tooltipX = left + this.view.innerBandWidth * 0.5F;
                tooltipY = location[1] + point.y + this.view.barHeight + this.view.twoDigitBounds.height();
                channel = this.view.channels80.get(index);
                Band band = Band.BandChannels.INSTANCE;
                Bandwidth width = Bandwidth.Width80.INSTANCE;
                // E.g. channel 42 gives start 5170 and width 80, so "5170 - 5250 MHz".
                int start = ChannelUtilization.getFrequencyMhz(band, width, channel.channel);
                range = start + " - " + (ChannelUtilization.getWidthMhz(band, width) + start) + " MHz";
                listener = this.view.itemClickListener;
                if (listener == null) {
                    return true;
                }
                label = "80 MHz";
            }

            listener.onChannelTapped(channel, label, range, tooltipX, tooltipY);
        }

        return true;
    }

    public Band5GestureListener(ChannelUtilizationBand5View view) {
        this.view = view;
    }
}
