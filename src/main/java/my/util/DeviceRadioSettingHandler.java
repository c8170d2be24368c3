/*
 * Builds the option menus and current-value labels for a device's 2.4, 5 and 6 GHz radio settings,
 * and writes the user's choices back into per-device radio objects. Each band pairs a network-wide
 * info object (syviNor*) with a device radio object (deviceRadio*). When a band's override flag is
 * off, the label getters show the network value. When it is on, they show the device value, or the
 * network value wrapped in the network-wide label if that device field is null. The constructor
 * runs initOverrideValue and then initMenu, which build the 5 and 6 GHz channel lists from the
 * country setting and two JSON tables per band family. In every menu, index 0 means follow the
 * network (the setters store null), and in channel and power menus index 1 means Auto (stored as
 * 0).
 */
package my.util;

import android.content.Context;

import com.melberel.pelvato.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import my.data.CountryRadioSetting;

/**
 * One instance serves one device. It keeps the caller's device radio objects by reference, so
 * every edit made through a setter lands directly in those objects.
 */
public class DeviceRadioSettingHandler {

    /**
     * Every hTMode string is mapped onto one of these by substring: text containing "20" gives
     * HT_20, otherwise "40" gives HT_40, and anything else, including "160", lands on HT_80.
     */
    public enum HT_MODE_5G {
        HT_20, HT_40, HT_80
    }

    /**
     * Chosen the same way, with "80" checked before the fallback to HT_160; "160" contains none of
     * "20", "40" or "80", so it reaches the last case.
     */
    public enum HT_MODE_6G {
        HT_20, HT_40, HT_80, HT_160
    }

    /**
     * Localized labels read once in the constructor. textAuto also stands for a stored channel or
     * power of 0, and textNotOverride prefixes every index-0 menu item through wrapOverride.
     */
    private final String textAuto;
    private final String textEnabled;
    private final String textDisabled;
    private final String textNotOverride;

    /**
     * Menu arrays built in initMenu; setTxPowerLimit may rebuild the transmit power ones. For each
     * array, index 0 is the wrapped network value, which the setters treat as clearing the device
     * value.
     */
    private String[] bitrate24Array;
    private String[] bitrate5Array;
    private String[] bitrate6Array;
    private String[] channel24Array;
    /**
     * Sorted HT20 channel numbers, with " (DFS)" appended to DFS channels when the country setting
     * has a DFS type. getChannel5Menu adds the two leading entries at call time, so they are not
     * stored here.
     */
    private String[] channel5Ht20Array;
    private String[] channel6Ht20Array;
    private String[] disallow24Array;
    private String[] disallow5Array;
    private String[] htMode24Array;
    private String[] htMode5Array;
    private String[] htMode6Array;
    private String[] txPower24Array;
    private String[] txPower5Array;
    private String[] txPower6Array;

    /**
     * Set from the device objects in initOverrideValue and kept equal to each object's is_override
     * by the setOverrideRadio setters. Every getter branches on these fields, not on the objects.
     */
    private boolean isOverrideRadio24, isOverrideRadio5, isOverrideRadio6;

    /**
     * Caller-owned device-level radio objects; the setters write straight into them.
     */
    private final NetworkDeviceAp.DeviceRadioInfo deviceRadio24, deviceRadio5, deviceRadio6;
    /**
     * Network-wide values per band, used for fallbacks and for the index-0 menu labels.
     */
    private final NetworkDeviceAp.NetworkDeviceRadioInfo syviNor24, syviNor5, syviNor6;

    private final boolean isIndoor; // 是否為戶內型號
    /**
     * The device's 5 GHz green-mode flag, or the network one when the device's is null. It selects
     * which of three 5 GHz channel sets the country setting provides.
     */
    private final boolean isGreenMode5;

    private final CountryRadioSetting mRadioSetting;
    /**
     * Channel grouping tables. The first of each pair maps a channel number to per-width {group,
     * channel} references; the second resolves those references to an object with a "channel"
     * array and a "main" channel.
     */
    private final JsonObject channelGroupObject, htChannelGroupObject, channelGroupObject6G, htChannelGroupObject6G;

    /**
     * Each map goes from a wide-channel range label such as "36 - 48" (plus " (DFS)" when flagged)
     * to its main channel as a string. Because keys are labels, channels that resolve to the same
     * group collapse into one entry.
     */
    private final Map<String, String> channel5Ht40Map = new HashMap<>();
    private final Map<String, String> channel5Ht80Map = new HashMap<>();

    private final Map<String, String> channel6Ht40Map = new HashMap<>();
    private final Map<String, String> channel6Ht80Map = new HashMap<>();
    private final Map<String, String> channel6Ht160Map = new HashMap<>();

    /**
     * Upper bounds for the client limit, defaulting to 127. initMenu resets them by model, and
     * setClientLimit can replace them per band.
     */
    private int maxClientLimit24 = 127;
    private int maxClientLimit5 = 127;
    private int maxClientLimit6 = 127;

    /**
     * Stores the inputs, then derives isGreenMode5 and the localized labels before calling
     * initOverrideValue and initMenu, because the channel menus read isGreenMode5 and every menu
     * uses the labels. initOverrideValue fills in a null device isEnable, so construction changes
     * the caller's deviceRadio objects.
     */
    public DeviceRadioSettingHandler(Context context,
                                     String deviceModel,
                                     boolean isIndoor,
                                     NetworkDeviceAp.NetworkDeviceRadioInfo syviNor24,
                                     NetworkDeviceAp.NetworkDeviceRadioInfo syviNor5,
                                     NetworkDeviceAp.NetworkDeviceRadioInfo syviNor6,
                                     NetworkDeviceAp.DeviceRadioInfo deviceRadio24,
                                     NetworkDeviceAp.DeviceRadioInfo deviceRadio5,
                                     NetworkDeviceAp.DeviceRadioInfo deviceRadio6,
                                     CountryRadioSetting radioSetting,
                                     JsonObject channelGroupObject,
                                     JsonObject htChannelGroupObject,
                                     JsonObject channelGroupObject6G,
                                     JsonObject htChannelGroupObject6G) {
        this.isIndoor = isIndoor;
        this.syviNor24 = syviNor24;
        this.syviNor5 = syviNor5;
        this.syviNor6 = syviNor6;
        this.deviceRadio24 = deviceRadio24;
        this.deviceRadio5 = deviceRadio5;
        this.deviceRadio6 = deviceRadio6;
        this.mRadioSetting = radioSetting;
        this.channelGroupObject = channelGroupObject;
        this.htChannelGroupObject = htChannelGroupObject;
        this.channelGroupObject6G = channelGroupObject6G;
        this.htChannelGroupObject6G = htChannelGroupObject6G;

        // The device setting wins; a null falls back to the network value.
        final Boolean isGreenMode5 = this.deviceRadio5.isGreenMode;
        this.isGreenMode5 = isGreenMode5 == null ? this.syviNor5.isGreenMode : isGreenMode5;

        textAuto = context.getString(R.string.Auto);
        textEnabled = context.getString(R.string.Enabled);
        textDisabled = context.getString(R.string.Disabled);
        textNotOverride = context.getString(R.string.Network_wide);

        initOverrideValue();
        initMenu(deviceModel);
    }

    /**
     * Orders labels by their first channel number. " (DFS)" is removed and everything after " - "
     * is dropped, so "52 (DFS)" gives 52 and "100 - 112 (DFS)" gives 100. A label without a
     * leading number throws NumberFormatException, so only channel labels may be passed in.
     */
    private static int compareChannelLabels(String s1, String s2) {
        final String ch1 = s1.replace(" (DFS)", "").split(" - ")[0];
        final String ch2 = s2.replace(" (DFS)", "").split(" - ")[0];

        return Integer.parseInt(ch1) - Integer.parseInt(ch2);
    }

    /**
     * Pulls the range key back out of a menu item built as "main (range)". It splits at the first
     * "(" and keeps the text up to the last ")", so a nested DFS mark survives: "56 (52 - 64
     * (DFS))" gives "52 - 64 (DFS)". Text without "(" is returned unchanged.
     */
    private String convertRange(String values) {
        // Label format => 1234 - 5678
        String[] array = values.split("\\(", 2);
        if (array.length > 1) {
            final int end = array[1].lastIndexOf(')');
            return end >= 0 ? array[1].substring(0, end) : array[1];
        }

        return values;
    }

    /**
     * Turns a selected 5 GHz menu item back into the channel number to store. HT20 items are plain
     * numbers, possibly with " (DFS)". Wider items are looked up in that width's map through
     * convertRange. The result 0 stands for Auto, and it is also returned for an unknown range or
     * any parse failure.
     */
    private int convertRangeToValue_5(String hTMode, String values) {
        HT_MODE_5G htMode;
        if (hTMode.contains("20"))
            htMode = HT_MODE_5G.HT_20;
        else if (hTMode.contains("40"))
            htMode = HT_MODE_5G.HT_40;
        else
            htMode = HT_MODE_5G.HT_80;

        // Auto is checked before the switch so its label never reaches parseInt.
        if (values.equals(textAuto))
            return 0;

        try {
            switch (htMode) {
                case HT_20:
                    // For example, "52 (DFS)" yields 52.
                    return Integer.parseInt(values.replace(" (DFS)", ""));

                case HT_40:
                    String key = convertRange(values);
                    if (channel5Ht40Map.containsKey(key))
                        return Integer.parseInt(Objects.requireNonNull(channel5Ht40Map.get(key)));
                    // A key missing from the map falls through to the final return 0, the same
                    // value Auto stores.
                    break;

                case HT_80:
                    key = convertRange(values);
                    if (channel5Ht80Map.containsKey(key))
                        return Integer.parseInt(Objects.requireNonNull(channel5Ht80Map.get(key)));
                    break;
            }
        } catch (Exception e) {
            // Parse errors are only printed; the method then returns 0.
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Same as convertRangeToValue_5 for 6 GHz, with an extra 160 width. 6 GHz HT20 labels never
     * carry a DFS suffix, so they are parsed directly.
     */
    private int convertRangeToValue_6(String hTMode, String values) {
        HT_MODE_6G htMode;
        if (hTMode.contains("20"))
            htMode = HT_MODE_6G.HT_20;
        else if (hTMode.contains("40"))
            htMode = HT_MODE_6G.HT_40;
        else if (hTMode.contains("80"))
            htMode = HT_MODE_6G.HT_80;
        else
            htMode = HT_MODE_6G.HT_160;

        if (values.equals(textAuto))
            return 0;

        try {
            String key;
            switch (htMode) {
                case HT_20:
                    return Integer.parseInt(values);

                case HT_40:
                    key = convertRange(values);
                    if (channel6Ht40Map.containsKey(key))
                        return Integer.parseInt(Objects.requireNonNull(channel6Ht40Map.get(key)));
                    break;

                case HT_80:
                    key = convertRange(values);
                    if (channel6Ht80Map.containsKey(key))
                        return Integer.parseInt(Objects.requireNonNull(channel6Ht80Map.get(key)));
                    break;

                case HT_160:
                    key = convertRange(values);
                    if (channel6Ht160Map.containsKey(key))
                        return Integer.parseInt(Objects.requireNonNull(channel6Ht160Map.get(key)));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Reverse of convertRangeToValue_5: renders a stored channel number as the menu label for the
     * given width. "0" gives Auto. For 40 and 80, the map is scanned for an entry whose main
     * channel equals the value, producing "main (range)"; with no match, the result stays Auto.
     * HashMap iteration order decides which entry wins if several share a main channel.
     */
    private String convertValueToRange_5(String hTMode, String values) {
        HT_MODE_5G htMode;
        if (hTMode.contains("20"))
            htMode = HT_MODE_5G.HT_20;
        else if (hTMode.contains("40"))
            htMode = HT_MODE_5G.HT_40;
        else
            htMode = HT_MODE_5G.HT_80;

        if (values.equals("0"))
            return textAuto;

        String channelLabel = textAuto;
        try {
            switch (htMode) {
                case HT_20:
                    channelLabel = values;
                    break;

                case HT_40:
                    for (Map.Entry<String, String> entry : channel5Ht40Map.entrySet())
                        if (entry.getValue().equals(values)) {
                            channelLabel = values + " (" + entry.getKey() + ")";
                            break;
                        }
                    break;

                case HT_80:
                    for (Map.Entry<String, String> entry : channel5Ht80Map.entrySet())
                        if (entry.getValue().equals(values)) {
                            channelLabel = values + " (" + entry.getKey() + ")";
                            break;
                        }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelLabel;
    }

    /**
     * 6 GHz counterpart of convertValueToRange_5, with the 160 width map added.
     */
    private String convertValueToRange_6(String hTMode, String values) {
        HT_MODE_6G htMode;
        if (hTMode.contains("20"))
            htMode = HT_MODE_6G.HT_20;
        else if (hTMode.contains("40"))
            htMode = HT_MODE_6G.HT_40;
        else if (hTMode.contains("80"))
            htMode = HT_MODE_6G.HT_80;
        else
            htMode = HT_MODE_6G.HT_160;

        if (values.equals("0"))
            return textAuto;

        String channelLabel = textAuto;
        try {
            switch (htMode) {
                case HT_20:
                    channelLabel = values;
                    break;

                case HT_40:
                    for (Map.Entry<String, String> entry : channel6Ht40Map.entrySet())
                        if (entry.getValue().equals(values)) {
                            channelLabel = values + " (" + entry.getKey() + ")";
                            break;
                        }
                    break;

                case HT_80:
                    for (Map.Entry<String, String> entry : channel6Ht80Map.entrySet())
                        if (entry.getValue().equals(values)) {
                            channelLabel = values + " (" + entry.getKey() + ")";
                            break;
                        }
                    break;

                case HT_160:
                    for (Map.Entry<String, String> entry : channel6Ht160Map.entrySet())
                        if (entry.getValue().equals(values)) {
                            channelLabel = values + " (" + entry.getKey() + ")";
                            break;
                        }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelLabel;
    }

    /**
     * Builds a wide-channel menu from a map. Keys are sorted by their first channel, and each item
     * is written as "main (range)". For example, key "36 - 48" with value "42" becomes "42 (36 -
     * 48)", which convertRange later splits back apart.
     */
    private String[] getChannelGroupArray(Map<String, String> channelGroupMap) {
        final List<String> channelList = new ArrayList<>();
        for (String key : sort(channelGroupMap.keySet().toArray(new String[0]))) {
            channelList.add(channelGroupMap.get(key) + " (" + key + ")");
        }
        return channelList.toArray(new String[0]);
    }

    /**
     * Fills the 5 GHz HT20 array and the HT40 and HT80 maps from the country setting. The channel
     * set for each width depends on green mode and, when green mode is on, on indoor versus
     * outdoor. Without a DFS type, DFS channels are removed from each set. With one, they stay and
     * their labels get " (DFS)".
     */
    private void initChannel5GMenu() {
        final boolean hasDfsType = mRadioSetting.hasDfsType();
        final Set<Integer> ch5GDfsSet = mRadioSetting.getCH5GDfs();

        Set<Integer> ch5GHt20Set;
        if (!isGreenMode5)
            ch5GHt20Set = mRadioSetting.getCH5GHT20NoGreen();
        else if (isIndoor)
            ch5GHt20Set = mRadioSetting.getCH5GHT20Indoor();
        else
            ch5GHt20Set = mRadioSetting.getCH5GHT20Outdoor();

        // Removal acts on the set object the getter returned, so these channels never reach the
        // menu.
        if (!hasDfsType)
            for (int dfsCh : ch5GDfsSet)
                ch5GHt20Set.remove(dfsCh);

        List<String> temporaryList = new ArrayList<>();
        for (int o : ch5GHt20Set) {
            String item = String.valueOf(o);
            if (hasDfsType && ch5GDfsSet.contains(o))
                item += " (DFS)";
            temporaryList.add(item);
        }
        // This string sort is lexicographic ("100" before "36"). The sort call below reorders the
        // items numerically through compareChannelLabels, and that numeric order is the one kept.
        Collections.sort(temporaryList);
        channel5Ht20Array = sort(temporaryList.toArray(new String[0]));
        ch5GHt20Set.clear();

        Set<Integer> ch5GHt40Set;
        if (!isGreenMode5)
            ch5GHt40Set = mRadioSetting.getCH5GHT40NoGreen();
        else if (isIndoor)
            ch5GHt40Set = mRadioSetting.getCH5GHT40Indoor();
        else
            ch5GHt40Set = mRadioSetting.getCH5GHT40Outdoor();

        if (!hasDfsType)
            for (int dfsCh : ch5GDfsSet)
                ch5GHt40Set.remove(dfsCh);

        // Each channel's "ht40" reference names a group and a channel in htChannelGroupObject.
        // That entry's "channel" array gives the range label (first - last), and its "main" gives
        // the stored value. A missing key makes getAsJsonObject return null, and the next call on
        // it throws; this loop has no catch, so the exception escapes the constructor.
        for (int o : ch5GHt40Set) {
            JsonObject channelObject = channelGroupObject.getAsJsonObject(String.valueOf(o)).getAsJsonObject("ht40");
            JsonObject ht40Object = htChannelGroupObject.getAsJsonObject(channelObject.get("group").getAsString()).getAsJsonObject(channelObject.get("channel").getAsString());
            JsonArray channelArray = ht40Object.getAsJsonArray("channel");
            String label = channelArray.get(0).getAsInt() + " - " + channelArray.get(channelArray.size() - 1).getAsInt();
            // The DFS mark depends only on the first channel of the group.
            if (hasDfsType && ch5GDfsSet.contains(channelArray.get(0).getAsInt()))
                label += " (DFS)";

            channel5Ht40Map.put(label, String.valueOf(ht40Object.get("main").getAsInt()));
        }
        ch5GHt40Set.clear();


        Set<Integer> ch5GHt80Set;
        if (!isGreenMode5)
            ch5GHt80Set = mRadioSetting.getCH5GHT80NoGreen();
        else if (isIndoor)
            ch5GHt80Set = mRadioSetting.getCH5GHT80Indoor();
        else
            ch5GHt80Set = mRadioSetting.getCH5GHT80Outdoor();

        if (!hasDfsType)
            for (int dfsCh : ch5GDfsSet)
                ch5GHt80Set.remove(dfsCh);

        // Same lookup through the "ht80" reference, filling channel5Ht80Map.
        for (int o : ch5GHt80Set) {
            JsonObject channelObject = channelGroupObject.getAsJsonObject(String.valueOf(o)).getAsJsonObject("ht80");
            JsonObject ht80Object = htChannelGroupObject.getAsJsonObject(channelObject.get("group").getAsString()).getAsJsonObject(channelObject.get("channel").getAsString());
            JsonArray channelArray = ht80Object.getAsJsonArray("channel");
            String label = channelArray.get(0).getAsInt() + " - " + channelArray.get(channelArray.size() - 1).getAsInt();
            if (hasDfsType && ch5GDfsSet.contains(channelArray.get(0).getAsInt()))
                label += " (DFS)";

            channel5Ht80Map.put(label, String.valueOf(ht80Object.get("main").getAsInt()));
        }
    }

    /**
     * Builds the 6 GHz lists the same way, without green mode or DFS handling: the indoor or
     * outdoor set is chosen for each width. A channel whose JSON entries are missing or malformed
     * is skipped by the empty catch instead of aborting construction.
     */
    private void initChannel6GMenu() {
        Set<Integer> ch6GHt20Set;
        if (isIndoor)
            ch6GHt20Set = mRadioSetting.getCH6GHT20Indoor();
        else
            ch6GHt20Set = mRadioSetting.getCH6GHT20Outdoor();

        final List<String> temporaryList = new ArrayList<>();
        for (int o : ch6GHt20Set)
            temporaryList.add(String.valueOf(o));

        Collections.sort(temporaryList);
        channel6Ht20Array = sort(temporaryList.toArray(new String[0]));
        ch6GHt20Set.clear();

        Set<Integer> ch6GHt40Set;
        if (isIndoor)
            ch6GHt40Set = mRadioSetting.getCH6GHT40Indoor();
        else
            ch6GHt40Set = mRadioSetting.getCH6GHT40Outdoor();

        for (int o : ch6GHt40Set) {
            try {
                JsonObject channelObject = channelGroupObject6G.getAsJsonObject(String.valueOf(o)).getAsJsonObject("ht40");
                JsonObject ht40Object = htChannelGroupObject6G.getAsJsonObject(channelObject.get("group").getAsString()).getAsJsonObject(channelObject.get("channel").getAsString());
                JsonArray channelArray = ht40Object.getAsJsonArray("channel");
                String label = channelArray.get(0).getAsInt() + " - " + channelArray.get(channelArray.size() - 1).getAsInt();

                channel6Ht40Map.put(label, String.valueOf(ht40Object.get("main").getAsInt()));
            } catch (Exception ignored) {
            }
        }
        ch6GHt40Set.clear();

        Set<Integer> ch6GHt80Set;
        if (isIndoor)
            ch6GHt80Set = mRadioSetting.getCH6GHT80Indoor();
        else
            ch6GHt80Set = mRadioSetting.getCH6GHT80Outdoor();

        for (int o : ch6GHt80Set) {
            try {
                JsonObject channelObject = channelGroupObject6G.getAsJsonObject(String.valueOf(o)).getAsJsonObject("ht80");
                JsonObject ht80Object = htChannelGroupObject6G.getAsJsonObject(channelObject.get("group").getAsString()).getAsJsonObject(channelObject.get("channel").getAsString());
                JsonArray channelArray = ht80Object.getAsJsonArray("channel");
                String label = channelArray.get(0).getAsInt() + " - " + channelArray.get(channelArray.size() - 1).getAsInt();

                channel6Ht80Map.put(label, String.valueOf(ht80Object.get("main").getAsInt()));
            } catch (Exception ignored) {
            }
        }
        ch6GHt80Set.clear();

        Set<Integer> ch6GHt160Set;
        if (isIndoor)
            ch6GHt160Set = mRadioSetting.getCH6GHT160Indoor();
        else
            ch6GHt160Set = mRadioSetting.getCH6GHT160Outdoor();

        for (int o : ch6GHt160Set) {
            try {
                JsonObject channelObject = channelGroupObject6G.getAsJsonObject(String.valueOf(o)).getAsJsonObject("ht160");
                JsonObject ht160Object = htChannelGroupObject6G.getAsJsonObject(channelObject.get("group").getAsString()).getAsJsonObject(channelObject.get("channel").getAsString());
                JsonArray channelArray = ht160Object.getAsJsonArray("channel");
                String label = channelArray.get(0).getAsInt() + " - " + channelArray.get(channelArray.size() - 1).getAsInt();

                channel6Ht160Map.put(label, String.valueOf(ht160Object.get("main").getAsInt()));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds the channel lists first, then the fixed menus. Every menu starts with the wrapped
     * network value, so its index 0 matches the null case in the setters. Channel and power menus
     * also put Auto at index 1, matching the setters' 0 case.
     */
    private void initMenu(String deviceModel) {
        initChannel5GMenu();
        initChannel6GMenu();

        List<String> temporaryList = new ArrayList<>();
        String channel24 = syviNor24.channel.equals("0") ? textAuto : syviNor24.channel;

        temporaryList.add(wrapOverride(channel24));
        temporaryList.add(textAuto);
        for (int o : mRadioSetting.getCH2GHT20())
            temporaryList.add(String.valueOf(o));

        // Items after index 1 are the 2.4 GHz HT20 channels, in the order the setting returns
        // them.
        channel24Array = temporaryList.toArray(new String[0]);
        temporaryList = new ArrayList<>();

        String txPower24 = syviNor24.txPower.toString();
        txPower24 = txPower24.equals("0") ? textAuto : txPower24;
        temporaryList.add(wrapOverride(txPower24));
        temporaryList.add(textAuto);
        // Default power range is 1 to 28 dBm. For i >= 2, item i in the finished array reads "(i -
        // 1)dBm", which is how setTxPower24 converts an index.
        for (int i = 1; i <= 28; i++) {
            temporaryList.add(i + "dBm");
        }
        txPower24Array = temporaryList.toArray(new String[0]);

        String txPower5 = syviNor5.txPower.toString();
        txPower5 = txPower5.equals("0") ? textAuto : txPower5;
        // The same list is reused for 5 and 6 GHz with only item 0 replaced. Each toArray call
        // makes a new array, so replacing item 0 does not change arrays already taken.
        temporaryList.set(0, wrapOverride(txPower5));
        txPower5Array = temporaryList.toArray(new String[0]);

        String txPower6 = syviNor6.txPower.toString();
        txPower6 = txPower6.equals("0") ? textAuto : txPower6;
        temporaryList.set(0, wrapOverride(txPower6));
        txPower6Array = temporaryList.toArray(new String[0]);

        // Removing ".0" turns a printed rate such as "6.0" into "6", while "5.5" stays as it is.
        bitrate24Array = new String[]{
                wrapOverride(String.valueOf(syviNor24.minBitrate).replace(".0", "")),
                "1Mbps", "2Mbps", "5.5Mbps", "6Mbps", "9Mbps", "11Mbps", "12Mbps", "18Mbps", "24Mbps"
        };

        bitrate5Array = new String[]{
                wrapOverride(String.valueOf(syviNor5.minBitrate).replace(".0", "")),
                "6Mbps", "9Mbps", "12Mbps", "18Mbps", "24Mbps"
        };

        bitrate6Array = new String[]{
                wrapOverride(String.valueOf(syviNor6.minBitrate).replace(".0", "")),
                "6Mbps", "9Mbps", "12Mbps", "18Mbps", "24Mbps"
        };

        // Width items are bare numbers. setChannelWidth24 stores the chosen text directly, and the
        // channel helpers classify a width by substring.
        htMode24Array = new String[]{
                wrapOverride(syviNor24.channelWidth),
                "20", "40",
        };

        htMode5Array = new String[]{
                wrapOverride(syviNor5.channelWidth),
                "20", "40", "80",
        };

        htMode6Array = new String[]{
                wrapOverride(syviNor6.channelWidth),
                "20", "40", "80", "160",
        };

        // Models whose lowercased name contains either checked substring get 512; all others get
        // 127. The same bound applies to all three bands until setClientLimit changes it.
        int clientLimit = 127;
        if (deviceModel.toLowerCase().contains("ecw220") || deviceModel.toLowerCase().contains("ecw260"))
            clientLimit = 512;

        maxClientLimit24 = clientLimit;
        maxClientLimit5 = clientLimit;
        maxClientLimit6 = clientLimit;

        // Order is wrapped network value, Enabled, Disabled; setDiscard11ABG24 maps index 1 to
        // true and index 2 to false.
        disallow24Array = new String[]{
                wrapOverride(syviNor24.isDiscardABG ? textEnabled : textDisabled),
                textEnabled, textDisabled
        };

        disallow5Array = new String[]{
                wrapOverride(syviNor5.isDiscardABG ? textEnabled : textDisabled),
                textEnabled, textDisabled
        };
    }

    /**
     * Reads the override flags, treating null as false, and fills a null device isEnable from the
     * network value. After this, hasDevice24EnableValue and its peers return false only when both
     * the device and network flags were null.
     */
    private void initOverrideValue() {
        isOverrideRadio24 = deviceRadio24.is_override == null ? false : deviceRadio24.is_override;
        if (deviceRadio24.isEnable == null)
            deviceRadio24.isEnable = syviNor24.isEnable;

        isOverrideRadio5 = deviceRadio5.is_override == null ? false : deviceRadio5.is_override;
        if (deviceRadio5.isEnable == null)
            deviceRadio5.isEnable = syviNor5.isEnable;

        isOverrideRadio6 = deviceRadio6.is_override == null ? false : deviceRadio6.is_override;
        if (deviceRadio6.isEnable == null)
            deviceRadio6.isEnable = syviNor6.isEnable;
    }

    /**
     * Sorts the array in place by first channel number and returns that same array.
     */
    private String[] sort(String[] list) {
        Arrays.sort(list, (s1, s2) -> compareChannelLabels(s1, s2));
        return list;
    }

    /**
     * Produces both the index-0 menu label and the "still following the network" display form:
     * textNotOverride followed by the value in parentheses.
     */
    private String wrapOverride(String s) {
        return textNotOverride + " (" + s + ")";
    }

    /**
     * Shows the device rate in Mbps only when the override is on and the device has its own rate.
     * Otherwise it shows the network rate, wrapped when the override is on (the field is still
     * following the network) and plain when it is off.
     */
    public String getBitrate24() {
        final String bitrate;
        if (isOverrideRadio24 && deviceRadio24.minBitrate != null)
            bitrate = String.valueOf(deviceRadio24.minBitrate).replace(".0", "") + "Mbps";
        else {
            bitrate = String.valueOf(syviNor24.minBitrate).replace(".0", "") + "Mbps";
            return isOverrideRadio24 ? wrapOverride(bitrate) : bitrate;
        }
        return bitrate;
    }

    public String[] getBitrate24Menu() {
        return bitrate24Array;
    }

    /**
     * Same rule as getBitrate24, for 5 GHz.
     */
    public String getBitrate5() {
        final String bitrate;
        if (isOverrideRadio5 && deviceRadio5.minBitrate != null)
            bitrate = String.valueOf(deviceRadio5.minBitrate).replace(".0", "") + "Mbps";
        else {
            bitrate = String.valueOf(syviNor5.minBitrate).replace(".0", "") + "Mbps";
            return isOverrideRadio5 ? wrapOverride(bitrate) : bitrate;
        }
        return bitrate;
    }

    public String[] getBitrate5Menu() {
        return bitrate5Array;
    }

    /**
     * Same rule as getBitrate24, for 6 GHz.
     */
    public String getBitrate6() {
        final String bitrate;
        if (isOverrideRadio6 && deviceRadio6.minBitrate != null)
            bitrate = String.valueOf(deviceRadio6.minBitrate).replace(".0", "") + "Mbps";
        else {
            bitrate = String.valueOf(syviNor6.minBitrate).replace(".0", "") + "Mbps";
            return isOverrideRadio6 ? wrapOverride(bitrate) : bitrate;
        }
        return bitrate;
    }

    public String[] getBitrate6Menu() {
        return bitrate6Array;
    }

    /**
     * With the override on and a device channel set, "0" shows Auto and anything else shows the
     * raw number. Otherwise the network channel is used, with "0" shown as Auto and the wrapped
     * form used while the override is on.
     */
    public String getChannel24() {
        final String channel;
        if (isOverrideRadio24 && deviceRadio24.channel != null)
            if (deviceRadio24.channel.equals("0"))
                return textAuto;
            else
                return deviceRadio24.channel;
        else {
            channel = syviNor24.channel.equals("0") ? textAuto : syviNor24.channel;
            return isOverrideRadio24 ? wrapOverride(channel) : channel;
        }
    }

    /**
     * Returns the stored array itself, so writes into it change later results.
     */
    public String[] getChannel24Menu() {
        return channel24Array;
    }

    /**
     * Works like getChannel24, but non-Auto channels are rendered for the given width through
     * convertValueToRange_5. The same stored number can therefore read as "42" or "42 (36 - 48)"
     * depending on hTMode.
     */
    public String getChannel5(String hTMode) {
        if (isOverrideRadio5 && deviceRadio5.channel != null)
            if (deviceRadio5.channel.equals("0"))
                return textAuto;
            else
                return convertValueToRange_5(hTMode, deviceRadio5.channel);
        else {
            String channel = syviNor5.channel.equals("0") ? textAuto : convertValueToRange_5(hTMode, syviNor5.channel);
            return isOverrideRadio5 ? wrapOverride(channel) : channel;
        }
    }

    /**
     * Builds a fresh menu on each call: the width's channel items, with the wrapped network
     * channel and Auto inserted at the front. The network entry shows the raw stored number, not
     * its range label. The HT20 array is copied into a new list before insertion, so
     * channel5Ht20Array itself is never changed.
     */
    public String[] getChannel5Menu(String hTMode) {
        HT_MODE_5G htMode;
        if (hTMode.contains("20"))
            htMode = HT_MODE_5G.HT_20;
        else if (hTMode.contains("40"))
            htMode = HT_MODE_5G.HT_40;
        else
            htMode = HT_MODE_5G.HT_80;

        String[] channelMenu = new String[0];
        switch (htMode) {
            case HT_20:
                channelMenu = channel5Ht20Array;
                break;

            case HT_40:
                channelMenu = getChannelGroupArray(channel5Ht40Map);
                break;

            case HT_80:
                channelMenu = getChannelGroupArray(channel5Ht80Map);
                break;
        }

        String auto = syviNor5.channel.equals("0") ? textAuto : syviNor5.channel;

        auto = wrapOverride(auto);
        List<String> temporaryList = new ArrayList<>(Arrays.asList(channelMenu));

        temporaryList.add(0, auto);
        temporaryList.add(1, textAuto);

        return temporaryList.toArray(new String[0]);
    }

    /**
     * 6 GHz version of getChannel5, using convertValueToRange_6.
     */
    public String getChannel6(String hTMode) {
        if (isOverrideRadio6 && deviceRadio6.channel != null)
            if (deviceRadio6.channel.equals("0"))
                return textAuto;
            else
                return convertValueToRange_6(hTMode, deviceRadio6.channel);
        else {
            final String channel = syviNor6.channel.equals("0") ? textAuto : convertValueToRange_6(hTMode, syviNor6.channel);
            return isOverrideRadio6 ? wrapOverride(channel) : channel;
        }
    }

    /**
     * 6 GHz version of getChannel5Menu with the 160 width added. The positions in the result are
     * what setChannel6 receives, with indices 0 and 1 meaning network and Auto.
     */
    public String[] getChannel6Menu(String hTMode) {
        HT_MODE_6G htMode;
        if (hTMode.contains("20"))
            htMode = HT_MODE_6G.HT_20;
        else if (hTMode.contains("40"))
            htMode = HT_MODE_6G.HT_40;
        else if (hTMode.contains("80"))
            htMode = HT_MODE_6G.HT_80;
        else
            htMode = HT_MODE_6G.HT_160;

        String[] channelMenu = new String[0];
        switch (htMode) {
            case HT_20:
                channelMenu = channel6Ht20Array;
                break;

            case HT_40:
                channelMenu = getChannelGroupArray(channel6Ht40Map);
                break;

            case HT_80:
                channelMenu = getChannelGroupArray(channel6Ht80Map);
                break;

            case HT_160:
                channelMenu = getChannelGroupArray(channel6Ht160Map);
                break;
        }

        String auto = syviNor6.channel.equals("0") ? textAuto : syviNor6.channel;

        auto = wrapOverride(auto);
        List<String> temporaryList = new ArrayList<>(Arrays.asList(channelMenu));

        temporaryList.add(0, auto);
        temporaryList.add(1, textAuto);

        return temporaryList.toArray(new String[0]);
    }

    /**
     * With the override on and a device width set, returns it bare. Otherwise returns the network
     * width, wrapped while the override is on.
     */
    public String getChannelWidth24() {
        if (isOverrideRadio24)
            if (deviceRadio24.channelWidth != null)
                return deviceRadio24.channelWidth;

        final String channelWidth = syviNor24.channelWidth;
        return isOverrideRadio24 ? wrapOverride(channelWidth) : channelWidth;
    }

    public String[] getHtMode24Menu() {
        return htMode24Array;
    }

    public String getChannelWidth5() {
        if (isOverrideRadio5)
            if (deviceRadio5.channelWidth != null)
                return deviceRadio5.channelWidth;

        final String channelWidth = syviNor5.channelWidth;
        return isOverrideRadio5 ? wrapOverride(channelWidth) : channelWidth;
    }

    public String[] getHtMode5Menu() {
        return htMode5Array;
    }

    public String getChannelWidth6() {
        if (isOverrideRadio6)
            if (deviceRadio6.channelWidth != null)
                return deviceRadio6.channelWidth;

        final String channelWidth = syviNor6.channelWidth;
        return isOverrideRadio6 ? wrapOverride(channelWidth) : channelWidth;
    }

    public String[] getHtMode6Menu() {
        return htMode6Array;
    }

    /**
     * Always returns the network limit in wrapped form, whatever the override state.
     */
    public String getClientLimit24NetworkDisplayValue() {
        return wrapOverride(String.valueOf(syviNor24.clientLimit));
    }

    /**
     * Returns the device limit when the override is on and one is set, otherwise the network
     * limit. Unlike the label getters, it never wraps.
     */
    public int getClientLimit24Value() {
        if (isOverrideRadio24)
            if (deviceRadio24.clientLimit != null)
                return deviceRadio24.clientLimit;

        return syviNor24.clientLimit;
    }

    public String getClientLimit5NetworkDisplayValue() {
        return wrapOverride(String.valueOf(syviNor5.clientLimit));
    }

    public int getClientLimit5Value() {
        if (isOverrideRadio5)
            if (deviceRadio5.clientLimit != null)
                return deviceRadio5.clientLimit;

        return syviNor5.clientLimit;
    }

    public String getClientLimit6NetworkDisplayValue() {
        return wrapOverride(String.valueOf(syviNor6.clientLimit));
    }

    public int getClientLimit6Value() {
        if (isOverrideRadio6)
            if (deviceRadio6.clientLimit != null)
                return deviceRadio6.clientLimit;

        return syviNor6.clientLimit;
    }

    /**
     * Same override rule as the other label getters. A device flag maps to Enabled or Disabled;
     * otherwise the network flag is used, wrapped while overriding.
     */
    public String getDisallow11ABG24() {
        if (isOverrideRadio24)
            if (deviceRadio24.isDiscardABG != null)
                return deviceRadio24.isDiscardABG ? textEnabled : textDisabled;

        final String s = syviNor24.isDiscardABG ? textEnabled : textDisabled;
        return isOverrideRadio24 ? wrapOverride(s) : s;
    }

    public String[] getDisallow24Menu() {
        return disallow24Array;
    }

    public String getDisallow11ABG5() {
        if (isOverrideRadio5)
            if (deviceRadio5.isDiscardABG != null)
                return deviceRadio5.isDiscardABG ? textEnabled : textDisabled;

        final String s = syviNor5.isDiscardABG ? textEnabled : textDisabled;
        return isOverrideRadio5 ? wrapOverride(s) : s;
    }

    public String[] getDisallow5Menu() {
        return disallow5Array;
    }

    /**
     * Bound set by initMenu or setClientLimit.
     */
    public int getMaxClientLimit24() {
        return maxClientLimit24;
    }

    public int getMaxClientLimit5() {
        return maxClientLimit5;
    }

    public int getMaxClientLimit6() {
        return maxClientLimit6;
    }

    /**
     * With the override on, returns the live device object, including every edited field. With it
     * off, returns a new object carrying only isEnable and is_override (false), so per-field
     * device edits are left out. Any other band type yields null.
     */
    public NetworkDeviceAp.DeviceRadioInfo getRadio(EzmUtils.BandType bandType) {
        switch (bandType) {
            case RADIO_24G:
                if (isOverrideRadio24)
                    return deviceRadio24;

                NetworkDeviceAp.DeviceRadioInfo radioCopy24 = new NetworkDeviceAp.DeviceRadioInfo("2_4G");

                radioCopy24.isEnable = deviceRadio24.isEnable;
                radioCopy24.is_override = isOverrideRadio24;
                return radioCopy24;

            case RADIO_5G:
                if (isOverrideRadio5)
                    return deviceRadio5;

                NetworkDeviceAp.DeviceRadioInfo radioCopy5 = new NetworkDeviceAp.DeviceRadioInfo("5G");

                radioCopy5.isEnable = deviceRadio5.isEnable;
                radioCopy5.is_override = isOverrideRadio5;
                return radioCopy5;

            case RADIO_6G:
                if (isOverrideRadio6)
                    return deviceRadio6;

                NetworkDeviceAp.DeviceRadioInfo radioCopy6 = new NetworkDeviceAp.DeviceRadioInfo("6G");

                radioCopy6.isEnable = deviceRadio6.isEnable;
                radioCopy6.is_override = isOverrideRadio6;
                return radioCopy6;
        }

        return null;
    }

    /**
     * Makes the same choice as getRadio for all three bands, always in 2.4, 5, 6 order.
     */
    public List<NetworkDeviceAp.DeviceRadioInfo> getRadioList() {
        final List<NetworkDeviceAp.DeviceRadioInfo> list = new ArrayList<>();

        NetworkDeviceAp.DeviceRadioInfo radio24;
        if (isOverrideRadio24)
            radio24 = deviceRadio24;
        else {
            radio24 = new NetworkDeviceAp.DeviceRadioInfo("2_4G");
            radio24.isEnable = deviceRadio24.isEnable;
            radio24.is_override = isOverrideRadio24;
        }
        list.add(radio24);

        NetworkDeviceAp.DeviceRadioInfo radio5;
        if (isOverrideRadio5)
            radio5 = deviceRadio5;
        else {
            radio5 = new NetworkDeviceAp.DeviceRadioInfo("5G");
            radio5.isEnable = deviceRadio5.isEnable;
            radio5.is_override = isOverrideRadio5;
        }
        list.add(radio5);

        NetworkDeviceAp.DeviceRadioInfo radio6;
        if (isOverrideRadio6)
            radio6 = deviceRadio6;
        else {
            radio6 = new NetworkDeviceAp.DeviceRadioInfo("6G");
            radio6.isEnable = deviceRadio6.isEnable;
            radio6.is_override = isOverrideRadio6;
        }
        list.add(radio6);

        return list;
    }

    /**
     * With the override on and a device power set, 0 shows Auto and anything else shows "NdBm",
     * e.g. 17 becomes "17dBm". Otherwise the network power is shown the same way, wrapped while
     * overriding.
     */
    public String getTxPower24() {
        if (isOverrideRadio24)
            if (deviceRadio24.txPower != null)
                if (deviceRadio24.txPower == 0)
                    return textAuto;
                else
                    return deviceRadio24.txPower + "dBm";

        final String txPower = syviNor24.txPower == 0 ? textAuto : syviNor24.txPower + "dBm";
        return isOverrideRadio24 ? wrapOverride(txPower) : txPower;
    }

    public String[] getTxPower24Menu() {
        return txPower24Array;
    }

    public String getTxPower5() {
        if (isOverrideRadio5)
            if (deviceRadio5.txPower != null)
                if (deviceRadio5.txPower == 0)
                    return textAuto;
                else
                    return deviceRadio5.txPower + "dBm";

        final String txPower = syviNor5.txPower == 0 ? textAuto : syviNor5.txPower + "dBm";
        return isOverrideRadio5 ? wrapOverride(txPower) : txPower;
    }

    public String[] getTxPower5Menu() {
        return txPower5Array;
    }

    public String getTxPower6() {
        if (isOverrideRadio6)
            if (deviceRadio6.txPower != null)
                if (deviceRadio6.txPower == 0)
                    return textAuto;
                else
                    return deviceRadio6.txPower + "dBm";

        final String txPower = syviNor6.txPower == 0 ? textAuto : syviNor6.txPower + "dBm";
        return isOverrideRadio6 ? wrapOverride(txPower) : txPower;
    }

    public String[] getTxPower6Menu() {
        return txPower6Array;
    }

    /**
     * Reads the device object directly, so it reflects setRadio24Enabled calls.
     */
    public boolean hasDevice24EnableValue() {
        return deviceRadio24.isEnable != null;
    }

    public boolean hasDevice5EnableValue() {
        return deviceRadio5.isEnable != null;
    }

    public boolean hasDevice6EnableValue() {
        return deviceRadio6.isEnable != null;
    }

    /**
     * True exactly when getClientLimit24Value returns the device limit rather than the network
     * one.
     */
    public boolean isClientLimit24Override() {
        return isOverrideRadio24 && deviceRadio24.clientLimit != null;
    }

    public boolean isClientLimit5Override() {
        return isOverrideRadio5 && deviceRadio5.clientLimit != null;
    }

    public boolean isClientLimit6Override() {
        return isOverrideRadio6 && deviceRadio6.clientLimit != null;
    }

    public boolean isOverrideRadio24() {
        return isOverrideRadio24;
    }

    public boolean isOverrideRadio5() {
        return isOverrideRadio5;
    }

    public boolean isOverrideRadio6() {
        return isOverrideRadio6;
    }

    /**
     * With the override on, uses the device flag; with it off, uses the network flag. A null flag
     * counts as disabled.
     */
    public boolean isRadio24Enabled() {
        final Boolean isEnable = isOverrideRadio24 ? deviceRadio24.isEnable : syviNor24.isEnable;
        return isEnable == null ? false : isEnable;
    }

    public boolean isRadio5Enabled() {
        final Boolean isEnable = isOverrideRadio5 ? deviceRadio5.isEnable : syviNor5.isEnable;
        return isEnable == null ? false : isEnable;
    }

    public boolean isRadio6Enabled() {
        final Boolean isEnable = isOverrideRadio6 ? deviceRadio6.isEnable : syviNor6.isEnable;
        return isEnable == null ? false : isEnable;
    }

    /**
     * Mesh state comes only from the network object; a null counts as off.
     */
    public boolean isRadioMesh24Enabled() {
        final Boolean isMeshEnable = syviNor24.isMeshEnable;
        return (isMeshEnable != null) && isMeshEnable;
    }

    public boolean isRadioMesh5Enabled() {
        final Boolean isMeshEnable = syviNor5.isMeshEnable;
        return (isMeshEnable != null) && isMeshEnable;
    }

    public boolean isRadioMesh6Enabled() {
        final Boolean isMeshEnable = syviNor6.isMeshEnable;
        return (isMeshEnable != null) && isMeshEnable;
    }

    /**
     * Index 0 clears the device rate so the network value applies. Any other item has "Mbps"
     * removed and is parsed, e.g. "5.5Mbps" becomes 5.5.
     */
    public void setBitrate24(String[] itemArray, int index) {
        if (index == 0)
            deviceRadio24.minBitrate = null;
        else {
            String value = itemArray[index].replace("Mbps", "");
            deviceRadio24.minBitrate = Float.parseFloat(value);
        }
    }

    public void setBitrate5(String[] itemArray, int index) {
        if (index == 0)
            deviceRadio5.minBitrate = null;
        else {
            String value = itemArray[index].replace("Mbps", "");
            deviceRadio5.minBitrate = Float.parseFloat(value);
        }
    }

    public void setBitrate6(String[] itemArray, int index) {
        if (index == 0)
            deviceRadio6.minBitrate = null;
        else {
            String value = itemArray[index].replace("Mbps", "");
            deviceRadio6.minBitrate = Float.parseFloat(value);
        }
    }

    /**
     * Index 0 clears the device channel and index 1 stores "0" for Auto. Any other index i stores
     * i - 1, e.g. index 2 stores "1"; the item text is not read.
     */
    public void setChannel24(String[] itemArray, int index) {
        if (index == 0)
            deviceRadio24.channel = null;
        else if (index == 1)
            deviceRadio24.channel = "0";
        else
            deviceRadio24.channel = String.valueOf(index - 1);
    }

    /**
     * Indices 0 and 1 behave as in setChannel24. Otherwise the item text is converted using
     * hTMode, which has to be the width the menu was built with; an unmatched item stores "0".
     */
    public void setChannel5(String[] itemArray, int index, String hTMode) {
        if (index == 0)
            deviceRadio5.channel = null;
        else if (index == 1)
            deviceRadio5.channel = "0";
        else {
            deviceRadio5.channel = String.valueOf(convertRangeToValue_5(hTMode, itemArray[index]));
        }
    }

    public void setChannel6(String[] itemArray, int index, String hTMode) {
        if (index == 0)
            deviceRadio6.channel = null;
        else if (index == 1)
            deviceRadio6.channel = "0";
        else {
            deviceRadio6.channel = String.valueOf(convertRangeToValue_6(hTMode, itemArray[index]));
        }
    }

    /**
     * Stores the chosen item text, e.g. "40"; index 0 clears it.
     */
    public void setChannelWidth24(String[] itemArray, int index) {
        if (index == 0)
            deviceRadio24.channelWidth = null;
        else
            deviceRadio24.channelWidth = itemArray[index];
    }

    public void setChannelWidth5(String[] itemArray, int index) {
        if (index == 0)
            deviceRadio5.channelWidth = null;
        else
            deviceRadio5.channelWidth = itemArray[index];
    }

    public void setChannelWidth6(String[] itemArray, int index) {
        if (index == 0)
            deviceRadio6.channelWidth = null;
        else
            deviceRadio6.channelWidth = itemArray[index];
    }

    /**
     * Replaces only the bands whose value is non-null; a null argument changes nothing.
     */
    public void setClientLimit(NetworkDeviceAp.RadioItem maxClientLimit) {
        if (maxClientLimit == null) return;

        if (maxClientLimit.radio24 != null)
            this.maxClientLimit24 = maxClientLimit.radio24;

        if (maxClientLimit.radio5 != null)
            this.maxClientLimit5 = maxClientLimit.radio5;

        if (maxClientLimit.radio6 != null)
            this.maxClientLimit6 = maxClientLimit.radio6;
    }

    /**
     * A null value removes the device limit, so getClientLimit24Value falls back to the network
     * one.
     */
    public void setClientLimit24(Integer value) {
        deviceRadio24.clientLimit = value;
    }

    public void setClientLimit5(Integer value) {
        deviceRadio5.clientLimit = value;
    }

    public void setClientLimit6(Integer value) {
        deviceRadio6.clientLimit = value;
    }

    /**
     * Index 0 gives null (follow the network), 1 gives true, and any other index gives false.
     */
    public void setDiscard11ABG24(String[] itemArray, int index) {
        deviceRadio24.isDiscardABG = index == 0 ? null : index == 1;
    }

    public void setDiscard11ABG5(String[] itemArray, int index) {
        deviceRadio5.isDiscardABG = index == 0 ? null : index == 1;
    }

    /**
     * Keeps the field and the device object's is_override in step; the field drives every getter
     * as well as getRadio.
     */
    public void setOverrideRadio24(boolean value) {
        isOverrideRadio24 = value;
        deviceRadio24.is_override = value;
    }

    public void setOverrideRadio5(boolean value) {
        isOverrideRadio5 = value;
        deviceRadio5.is_override = value;
    }

    public void setOverrideRadio6(boolean value) {
        isOverrideRadio6 = value;
        deviceRadio6.is_override = value;
    }

    /**
     * Writes the device flag even while the override is off; isRadio24Enabled ignores it until the
     * override is turned on.
     */
    public void setRadio24Enabled(boolean value) {
        deviceRadio24.isEnable = value;
    }

    public void setRadio5Enabled(boolean value) {
        deviceRadio5.isEnable = value;
    }

    public void setRadio6Enabled(boolean value) {
        deviceRadio6.isEnable = value;
    }

    /**
     * Index 0 clears the device power and 1 stores 0 for Auto. Index i stores i - 1, matching the
     * menu where item i reads "(i - 1)dBm"; for example, index 5 stores 4.
     */
    public void setTxPower24(String[] itemArray, int index) {
        if (index == 0)
            deviceRadio24.txPower = null;
        else if (index == 1)
            deviceRadio24.txPower = 0;
        else
            deviceRadio24.txPower = index - 1;
    }

    public void setTxPower5(String[] itemArray, int index) {
        if (index == 0)
            deviceRadio5.txPower = null;
        else if (index == 1)
            deviceRadio5.txPower = 0;
        else
            deviceRadio5.txPower = index - 1;
    }

    public void setTxPower6(String[] itemArray, int index) {
        if (index == 0)
            deviceRadio6.txPower = null;
        else if (index == 1)
            deviceRadio6.txPower = 0;
        else
            deviceRadio6.txPower = index - 1;
    }

    /**
     * Rebuilds the power menu for each band whose limit is non-null. Each rebuilt menu has the
     * same first two items as in initMenu, followed by 1 up to the limit in dBm; a limit below 1
     * leaves only the first two items. Bands with a null limit keep their current menu.
     */
    public void setTxPowerLimit(NetworkDeviceAp.RadioItem maxTxPower) {
        if (maxTxPower == null) return;
        List<String> temporaryList = new ArrayList<>();

        if (maxTxPower.radio24 != null) {
            String txPower24 = syviNor24.txPower.toString();
            txPower24 = txPower24.equals("0") ? textAuto : txPower24;
            temporaryList.add(wrapOverride(txPower24));
            temporaryList.add(textAuto);
            for (int i = 1; i <= maxTxPower.radio24; i++)
                temporaryList.add(i + "dBm");
            txPower24Array = temporaryList.toArray(new String[0]);
        }

        if (maxTxPower.radio5 != null) {
            // Clearing the list for reuse does not affect the array already taken for the earlier
            // band, since toArray made a separate one.
            temporaryList.clear();
            String txPower5 = syviNor5.txPower.toString();
            txPower5 = txPower5.equals("0") ? textAuto : txPower5;
            temporaryList.add(wrapOverride(txPower5));
            temporaryList.add(textAuto);
            for (int i = 1; i <= maxTxPower.radio5; i++)
                temporaryList.add(i + "dBm");
            txPower5Array = temporaryList.toArray(new String[0]);
        }

        if (maxTxPower.radio6 != null) {
            temporaryList.clear();
            String txPower6 = syviNor6.txPower.toString();
            txPower6 = txPower6.equals("0") ? textAuto : txPower6;
            temporaryList.add(wrapOverride(txPower6));
            temporaryList.add(textAuto);
            for (int i = 1; i <= maxTxPower.radio6; i++)
                temporaryList.add(i + "dBm");
            txPower6Array = temporaryList.toArray(new String[0]);
        }
    }
}
