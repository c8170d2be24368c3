/*
 * Turns a country setting and two JSON tables into channel lists for widths 20, 40, 80 and 160.
 * The indoor flag picks the indoor or outdoor set of the setting for each width, and no DFS
 * handling happens here. For 40, 80 and 160, each channel is resolved through channelInfo and
 * groupInfo to a block label "center (first - last)" mapped to its center. After the maps are
 * built, each is filtered to centers in a fixed allowed set and sorted into the sortedCenters
 * lists. channelsForWidth instead sorts the unfiltered maps' keys on each call.
 */
package app.channels;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import my.data.CountryRadioSetting;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;

public final class Band6GHzPlan extends BandPlan {
    public final List<String> widths;
    public final List<Float> rates;
    /**
     * Holds the allChannels numbers as strings sorted as text, not as numbers, so "21" falls
     * between "197" and "213" and "5" between "37" and "53".
     */
    public final List<String> channelNames;

    public final List<String> channels20;

    /**
     * Label-to-center maps built from the setting's sets with no filtering; channelsForWidth reads
     * these.
     */
    public final Map<String, String> channelsByCenter40;
    public final Map<String, String> channelsByCenter80;
    public final Map<String, String> channelsByCenter160;

    /**
     * Labels, not bare centers, of the blocks whose center is in the matching allowed set, sorted
     * by center number.
     */
    public final List<String> sortedCenters40;
    public final List<String> sortedCenters80;
    public final List<String> sortedCenters160;

    public final JsonObject channelInfo;
    public final JsonObject groupInfo;

    public static final Set<Integer> allChannels = SetsKt.setOf(
        5, 21, 37, 53, 69, 85, 101, 117, 133, 149, 165, 181, 197, 213, 229
    );
    public static final Set<Integer> channels40Allowed = SetsKt.setOf(
        5, 21, 37, 53, 69, 85, 101, 117, 133, 149, 165, 181, 197, 213, 229
    );
    /**
     * Same values as allChannels except 229.
     */
    public static final Set<Integer> channels80Allowed = SetsKt.setOf(
        5, 21, 37, 53, 69, 85, 101, 117, 133, 149, 165, 181, 197, 213
    );
    /**
     * Every second value of allChannels from 5 through 197; a 160 block whose center is 21, for
     * example, is dropped by the filter below.
     */
    public static final Set<Integer> channels160Allowed = SetsKt.setOf(
        5, 37, 69, 101, 133, 165, 197
    );

    /**
     * Each channel in the 40, 80 and 160 sets needs a matching object in channelInfo and its block
     * in groupInfo, or the lookup chain fails on the missing member.
     */
    public Band6GHzPlan(boolean isIndoor,
                        CountryRadioSetting setting,
                        JsonObject channel_info, 
                        JsonObject group_info) {
        this.channelInfo = channel_info;
        this.groupInfo   = group_info;
        widths = CollectionsKt.listOf("20", "40", "80", "160");
        rates  = CollectionsKt.listOf(6.0f, 9.0f, 12.0f, 18.0f, 24.0f);
        ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allChannels, 10));
        for (Integer i : allChannels) {
            names.add(String.valueOf(i));
        }
        channelNames = CollectionsKt.sorted(names);

        Set<Integer> _20;
        if (isIndoor) {
            _20 = setting.getCH6GHT20Indoor();
        } else {
            _20 = setting.getCH6GHT20Outdoor();
        }
        // Integers are sorted before the string conversion, so the 20 list is in numeric order,
        // unlike channelNames.
        Iterable<Integer> listFromSet20 = CollectionsKt.sorted(_20);
        ArrayList<String> channels20List = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listFromSet20, 10));
        for (int ch : listFromSet20) {
            channels20List.add(String.valueOf(ch));
        }
        channels20 = channels20List;

        Set<Integer> set40;
        if (isIndoor)
            set40 = setting.getCH6GHT40Indoor();
        else
            set40 = setting.getCH6GHT40Outdoor();
        ArrayList<Pair<String, String>> channels40Pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(set40, 10));
        // Set iteration order reaches the map keys, but both the sortedCenters lists and
        // channelsForWidth sort afterwards.
        for (int chan : set40) {
            JsonObject chanObj    = this.channelInfo.getAsJsonObject(String.valueOf(chan));
            JsonObject ht40       = chanObj.getAsJsonObject("ht40");
            JsonObject groupObj   = this.groupInfo.getAsJsonObject(ht40.get("group").getAsString());
            JsonObject entry      = groupObj.getAsJsonObject(ht40.get("channel").getAsString());
            JsonArray ch          = entry.getAsJsonArray("channel");
            int from              = ch.get(0).getAsInt();
            int to                = ch.get(ch.size() - 1).getAsInt();
            String center         = String.valueOf(entry.get("main").getAsInt());
            // No DFS suffix is ever added here; a channel array [1, 5] with main 3 gives "3 (1 -
            // 5)".
            String label          = center + " " + "(" + from + " - " + to + ")";
            channels40Pairs.add(new Pair<>(label, center));
        }
        // A repeated label keeps the last pair, so the member channels of one block collapse into
        // a single entry.
        channelsByCenter40 = MapsKt.toMap(channels40Pairs);

        Set<Integer> set80;
        if (isIndoor)
            set80 = setting.getCH6GHT80Indoor();
        else
            set80 = setting.getCH6GHT80Outdoor();
        ArrayList<Pair<String, String>> channels80Pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(set80, 10));
        for (int chan : set80) {
            JsonObject chanObj    = this.channelInfo.getAsJsonObject(String.valueOf(chan));
            JsonObject ht80       = chanObj.getAsJsonObject("ht80");
            JsonObject groupObj   = this.groupInfo.getAsJsonObject(ht80.get("group").getAsString());
            JsonObject entry      = groupObj.getAsJsonObject(ht80.get("channel").getAsString());
            JsonArray ch          = entry.getAsJsonArray("channel");
            int from              = ch.get(0).getAsInt();
            int to                = ch.get(ch.size() - 1).getAsInt();
            String center         = String.valueOf(entry.get("main").getAsInt());
            String label          = center + " " + "(" + from + " - " + to + ")";
            channels80Pairs.add(new Pair<>(label, center));
        }
        channelsByCenter80 = MapsKt.toMap(channels80Pairs);

        Set<Integer> set160;
        if (isIndoor)
            set160 = setting.getCH6GHT160Indoor();
        else
            set160 = setting.getCH6GHT160Outdoor();
        ArrayList<Pair<String, String>> channels160Pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(set160, 10));
        for (int chan : set160) {
            JsonObject chanObj    = this.channelInfo.getAsJsonObject(String.valueOf(chan));
            // Same lookup as for 40 and 80, through each channel's "ht160" object.
            JsonObject ht160      = chanObj.getAsJsonObject("ht160");
            JsonObject groupObj   = this.groupInfo.getAsJsonObject(ht160.get("group").getAsString());
            JsonObject entry      = groupObj.getAsJsonObject(ht160.get("channel").getAsString());
            JsonArray ch          = entry.getAsJsonArray("channel");
            int from              = ch.get(0).getAsInt();
            int to                = ch.get(ch.size() - 1).getAsInt();
            String center         = String.valueOf(entry.get("main").getAsInt());
            String label          = center + " " + "(" + from + " - " + to + ")";
            channels160Pairs.add(new Pair<>(label, center));
        }
        channelsByCenter160 = MapsKt.toMap(channels160Pairs);

        // Keep only the groups whose center channel is in the allowed set.
        Map<String, String> filtered40 = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : channelsByCenter40.entrySet()) {
            String centerStr = e.getValue();
            // The value came from String.valueOf of an int above, so parseInt cannot fail here.
            int centerInt = Integer.parseInt(centerStr);
            // Only the center decides; a block is kept even if some of its member channels are
            // outside the allowed set.
            if (channels40Allowed.contains(centerInt)) {
                filtered40.put(e.getKey(), e.getValue());
            }
        }
        // Sorting the filtered labels by their leading number gives ascending centers, so "37
        // (...)" comes before "101 (...)", the reverse of a text sort.
        sortedCenters40 = CollectionsKt.sortedWith(filtered40.keySet(), new SortedCenter40Comparator<>());

        Map<String, String> filtered80 = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : channelsByCenter80.entrySet()) {
            String centerStr = e.getValue();
            int centerInt = Integer.parseInt(centerStr);
            if (channels80Allowed.contains(centerInt)) {
                filtered80.put(e.getKey(), e.getValue());
            }
        }
        sortedCenters80 = CollectionsKt.sortedWith(filtered80.keySet(), new SortedCenter80Comparator<>());

        Map<String, String> filtered160 = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : channelsByCenter160.entrySet()) {
            String centerStr = e.getValue();
            int centerInt = Integer.parseInt(centerStr);
            if (channels160Allowed.contains(centerInt)) {
                filtered160.put(e.getKey(), e.getValue());
            }
        }
        sortedCenters160 = CollectionsKt.sortedWith(filtered160.keySet(), new SortedCenter160Comparator<>());
    }

    @Override
    public List<String> channelsForWidth(String width) {
        // A null width throws from the switch; an unknown width returns EmptyList.INSTANCE.
        switch (width) {
            case "20":
                return channels20;
            case "40":
                Set<String> keys40 = channelsByCenter40.keySet();
                // Sorts the full, unfiltered key set on each call, so the result can include
                // blocks that sortedCenters40 leaves out.
                return CollectionsKt.sortedWith(keys40, new Ht40KeyComparator<>());
            case "80":
                Set<String> keys80 = channelsByCenter80.keySet();
                return CollectionsKt.sortedWith(keys80, new Ht80KeyComparator<>());
            case "160":
                Set<String> keys160 = channelsByCenter160.keySet();
                return CollectionsKt.sortedWith(keys160, new Ht160KeyComparator<>());
            default:
                return EmptyList.INSTANCE;
        }
    }

    @Override
    public List<String> getWidths() { return widths; }
    @Override
    public List<Float>  getRates()  { return rates; }
}
