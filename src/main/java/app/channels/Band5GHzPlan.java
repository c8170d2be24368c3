/*
 * Turns a country setting plus two JSON tables into channel label lists for widths 20, 40 and 80,
 * all built in the constructor. The indoor and gMode flags pick which of the setting's sets are
 * read. DFS channels from getCH5GDfs are dropped unless the plan is outdoor under ETSI, when they
 * are kept and their labels gain " (DFS)". For 40 and 80, each channel is resolved through
 * channelInfo and groupInfo to a block label "center (first - last)" mapped to its center.
 * channelsForWidth only reads these results.
 */
package app.channels;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import my.data.CountryRadioSetting;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;

public final class Band5GHzPlan extends BandPlan {
    public final List<String> widths;
    public final List<Float> rates;

    public final List<String> channels20;

    /**
     * Map from label to center channel string; because keys are labels, all channels of one block
     * collapse into one entry.
     */
    public final Map<String, String> channelsByCenter40;
    public final Map<String, String> channelsByCenter80;
    /**
     * channelInfo needs an object for every channel in the 40 and 80 sets, holding "ht40" or
     * "ht80" with "group" and "channel" members; groupInfo maps each group name to entries with a
     * "channel" array and a "main" number.
     */
    public final JsonObject channelInfo;
    public final JsonObject groupInfo;

    public Band5GHzPlan(boolean isIndoor,
                        boolean gMode,
                        CountryRadioSetting setting,
                        JsonObject channel_info,
                        JsonObject group_info) {
        channelInfo = channel_info;
        groupInfo   = group_info;
        widths = CollectionsKt.listOf("20", "40", "80");
        rates  = CollectionsKt.listOf(6.0f, 9.0f, 12.0f, 18.0f, 24.0f);
        // DFS channels are kept and marked only outside and under ETSI; otherwise they are dropped.
        boolean showDfs = !isIndoor && setting.isETSI();
        Set<Integer> dfs = setting.getCH5GDfs();
        Set<Integer> _20;
        // Without gMode the NoGreen set is used whatever the location; with gMode the indoor flag
        // picks the indoor or outdoor set. The same choice repeats for 40 and 80.
        if (!gMode) {
            _20 = setting.getCH5GHT20NoGreen();
        } else {
            if (isIndoor)
                _20 = setting.getCH5GHT20Indoor();
            else
                _20 = setting.getCH5GHT20Outdoor();
        }
        // Removal happens before labelling, so when DFS is not shown no DFS channel can reach
        // channels20.
        if (!showDfs)
            _20.removeAll(dfs);
        Iterable<Integer> listFromSet20 = CollectionsKt.sorted(_20);
        ArrayList<String> channels20List = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listFromSet20, 10));
        for (int chan : listFromSet20) {
            boolean isDfs = showDfs && dfs.contains(chan);
            String label = isDfs ? chan + " (DFS)" : String.valueOf(chan);
            channels20List.add(label);
        }
        channels20 = channels20List;

        boolean showDfs40 = !isIndoor && setting.isETSI();
        Set<Integer> dfs40 = setting.getCH5GDfs();
        Set<Integer> _40;
        if (!gMode) {
            _40 = setting.getCH5GHT40NoGreen();
        } else {
            if (isIndoor)
                _40 = setting.getCH5GHT40Indoor();
            else
                _40 = setting.getCH5GHT40Outdoor();
        }
        if (!showDfs40)
            _40.removeAll(dfs40);
        // _40 is iterated in set order; that order does not matter because channelsForWidth sorts
        // the labels on every call.
        ArrayList<Pair<String, String>> channels40Pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(_40, 10));
        for (int chan : _40) {
            JsonObject chanObj = this.channelInfo.getAsJsonObject(String.valueOf(chan));
            JsonObject ht40 = chanObj.getAsJsonObject("ht40");
            JsonObject groupObj = this.groupInfo.getAsJsonObject(ht40.get("group").getAsString());
            JsonObject entry = groupObj.getAsJsonObject(ht40.get("channel").getAsString());
            JsonArray ch = entry.getAsJsonArray("channel");
            // from and to are the first and last elements of the entry's channel array; for an
            // array [52, 56] with main 54 the label is "54 (52 - 56)".
            int from = ch.get(0).getAsInt();
            int to = ch.get(ch.size() - 1).getAsInt();
            String center = String.valueOf(entry.get("main").getAsInt());
            // The DFS test looks at the block's first listed channel, not at chan or the center,
            // so the whole block is marked by that one member.
            String label = (showDfs40 && dfs40.contains(ch.get(0).getAsInt()))
                ? center + " " + "(" + from + " - " + to + ")" + " " + "(DFS)"
                : center + " " + "(" + from + " - " + to + ")";
            channels40Pairs.add(new Pair<>(label, center));
        }
        // MapsKt.toMap keeps the last value for a repeated key; two channels of the same block
        // yield the same label and center, so the block appears once.
        channelsByCenter40 = MapsKt.toMap(channels40Pairs);

        boolean showDfs80 = !isIndoor && setting.isETSI();
        Set<Integer> dfs80 = setting.getCH5GDfs();
        Set<Integer> _80;
        if (!gMode) {
            _80 = setting.getCH5GHT80NoGreen();
        } else {
            if (isIndoor)
                _80 = setting.getCH5GHT80Indoor();
            else
                _80 = setting.getCH5GHT80Outdoor();
        }
        if (!showDfs80)
            _80.removeAll(dfs80);
        ArrayList<Pair<String, String>> channels80Pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(_80, 10));
        for (int chan : _80) {
            JsonObject chanObj = this.channelInfo.getAsJsonObject(String.valueOf(chan));
            JsonObject ht80 = chanObj.getAsJsonObject("ht80");
            JsonObject groupObj = this.groupInfo.getAsJsonObject(ht80.get("group").getAsString());
            JsonObject entry = groupObj.getAsJsonObject(ht80.get("channel").getAsString());
            JsonArray ch = entry.getAsJsonArray("channel");
            int from = ch.get(0).getAsInt();
            int to = ch.get(ch.size() - 1).getAsInt();
            String center = String.valueOf(entry.get("main").getAsInt());
            String label = (showDfs80 && dfs80.contains(ch.get(0).getAsInt()))
                ? center + " " + "(" + from + " - " + to + ")" + " " + "(DFS)"
                : center + " " + "(" + from + " - " + to + ")";
            channels80Pairs.add(new Pair<>(label, center));
        }
        channelsByCenter80 = MapsKt.toMap(channels80Pairs);
    }

    /**
     * For 40 and 80, the labels are sorted by center number. The 20 list keeps its build order.
     * Any other width returns EmptyList.INSTANCE, and a null width throws.
     */
    @Override
    public List<String> channelsForWidth(String width) {
        switch (width) {
            case "20":
                return channels20;
            case "40":
                Set<String> keys40 = channelsByCenter40.keySet();
                // Each call builds a new sorted list from the key set; changing it does not touch
                // channelsByCenter40.
                return CollectionsKt.sortedWith(keys40, new Band5Ht40KeyComparator<>());
            case "80":
                Set<String> keys80 = channelsByCenter80.keySet();
                return CollectionsKt.sortedWith(keys80, new Band5Ht80KeyComparator<>());
            default:
                return EmptyList.INSTANCE;
        }
    }

    @Override
    public List<String> getWidths() { return widths; }
    @Override
    public List<Float>  getRates()  { return rates; }
}
