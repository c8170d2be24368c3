/*
 * Abstract base for band plans: the constructor fills channelNumbers with 1 through 28 in order,
 * and each subclass supplies its widths, rates and labels per width.
 */
package app.channels;

import java.util.ArrayList;
import java.util.List;

public abstract class BandPlan {
    public final List<Integer> channelNumbers;

    public BandPlan() {
        int count = 28;
        ArrayList<Integer> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) { 
            list.add(i + 1);
        }
        channelNumbers = list;
    }

    public abstract List<String> getWidths();
    public abstract List<Float>  getRates();

    public abstract List<String> channelsForWidth(String width);
}
