/*
 * Turns single taps on a 2.4 GHz channel chart view into channel callbacks. onSingleTapUp tests
 * the tap against the view's 40 MHz row (at or below origin40.y) or its 20 MHz row, using the bar
 * positions, widths and channel lists the view exposes. For a hit it gets the channel's frequency
 * range from ChannelUtilization. It then passes the channel, a width label, that range and a
 * screen-space tooltip anchor to the view's itemClickListener. With no listener set on the view,
 * the tap is reported as not handled.
 */
package app.channel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melberel.melberelCloud.view.ChannelUtilizationBand24View;

public final class Band24GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ChannelUtilizationBand24View view;

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (this.view.itemClickListener == null) {
            return false;
        }
        // Taps are tested in view-local coordinates, but the tooltip anchor is moved into screen
        // coordinates by adding this on-screen offset of the view.
        int[] location = new int[]{0, 0};
        this.view.getLocationOnScreen(location);
        float x = e.getX();
        float y = e.getY();
        ChannelUtilizationBand24View.ChannelItem hit;
        found: {
            // A tap matches a bar when x lies within point.x to point.x + end40 (or end20) and y
            // lies within point.y to point.y + barHeight. The first matching index wins.
            if (y >= this.view.origin40.y) {
                int size = this.view.channels40.size();
                for (int i = 0; i < size; i++) {
                    Point point = this.view.getPoint40(i);
                    if (x <= this.view.end40 + point.x && point.x <= x) {
                        if (y <= this.view.barHeight + point.y && point.y <= y) {
                            hit = new ChannelUtilizationBand24View.ChannelItem.Channel40M(i);
                            break found;
                        }
                    }
                }
            } else {
                int size = this.view.channels20.size();
                for (int i = 0; i < size; i++) {
                    Point point = this.view.getPoint20(i);
                    if (x <= this.view.end20 + point.x && point.x <= x) {
                        if (y <= this.view.barHeight + point.y && point.y <= y) {
                            hit = new ChannelUtilizationBand24View.ChannelItem.Channel20M(i);
                            break found;
                        }
                    }
                }
            }

            // Reached only when no bar in the chosen row held the tap; None then makes the method
            // return false below.
            hit = ChannelUtilizationBand24View.ChannelItem.None.INSTANCE;
        }

        float tooltipX;
        float tooltipY;
        ChannelUtilization channel;
        String range;
        ChannelTapListener listener;
        String label;
        if (hit instanceof ChannelUtilizationBand24View.ChannelItem.Channel20M) {
            int index = ((ChannelUtilizationBand24View.ChannelItem.Channel20M) hit).getIndex();
            Point point = this.view.getPoint20(index);
            float left = location[0] + point.x;
            // Anchor sits 40% of the way across the bar, at its bottom edge; e.g. view at screen x
            // 100, bar at x 30 and end20 50 gives 100 + 30 + 20 = 150.
            tooltipX = this.view.end20 * 0.4F + left;
            tooltipY = location[1] + point.y + this.view.barHeight;
            channel = this.view.channels20.get(index);
            Band band = Band.Band24.INSTANCE;
            Bandwidth width = Bandwidth.Width20.INSTANCE;
            // Range text is start plus width; e.g. channel 6 gives start 2426 and width 22, so
            // "2426 - 2448 MHz".
            int start = ChannelUtilization.getFrequencyMhz(band, width, channel.channel);
            range = start + " - " + (ChannelUtilization.getWidthMhz(band, width) + start) + " MHz";
            listener = this.view.itemClickListener;
            // The listener is read again here; if it is now null, the tap still counts as handled
            // but no callback is made.
            if (listener == null) {
                return true;
            }
            label = "20 MHz";
        } else {
            if (!(hit instanceof ChannelUtilizationBand24View.ChannelItem.Channel40M)) {
                return false;
            }

            int index = ((ChannelUtilizationBand24View.ChannelItem.Channel40M) hit).getIndex();
            Point point = this.view.getPoint40(index);
            float left = location[0] + point.x;
            tooltipX = this.view.end40 * 0.4F + left;
            tooltipY = location[1] + point.y + this.view.barHeight;
            channel = this.view.channels40.get(index);
            Band band = Band.Band24.INSTANCE;
            Bandwidth width = Bandwidth.Width40.INSTANCE;
            int start = ChannelUtilization.getFrequencyMhz(band, width, channel.channel);
            range = start + " - " + (ChannelUtilization.getWidthMhz(band, width) + start) + " MHz";
            listener = this.view.itemClickListener;
            if (listener == null) {
                return true;
            }
            label = "40 MHz";
        }

        listener.onChannelTapped(channel, label, range, tooltipX, tooltipY);
        return true;
    }

    public Band24GestureListener(ChannelUtilizationBand24View view) {
        this.view = view;
    }
}
