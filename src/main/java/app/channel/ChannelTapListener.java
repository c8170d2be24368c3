package app.channel;

/**
 * x and y are screen coordinates for a tooltip under the tapped bar.
 */
public interface ChannelTapListener {
    void onChannelTapped(ChannelUtilization channel, String bandwidthLabel, String frequencyRange, float x, float y);
}
