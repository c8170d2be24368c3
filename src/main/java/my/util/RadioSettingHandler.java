/*
 * Builds the menu choices and display strings for one device's 2.4 GHz and 5 GHz radio settings,
 * and writes the user's picks back into the two device radio objects passed in, which it changes
 * in place. The constructor settles green mode and the override flags, then builds the menu
 * arrays. In every menu, entry 0 is the inherited value wrapped in the network label; channel and
 * transmit-power menus also put auto at entry 1. The setters decode a chosen position using that
 * same layout. Each getter shows the device value when override is on and that field is set, and
 * otherwise the inherited value. The 5 GHz channel menus depend on width, indoor or outdoor use,
 * green mode and DFS, and come from two JSON lookup objects.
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

public class RadioSettingHandler {

    /**
     * Channel-width modes for 5 GHz. Callers pick one from a width string by checking for "20",
     * then "40", and use HT_80 for anything else.
     */
    public enum HT_MODE_5G {HT_20, HT_40, HT_80}

    private final boolean isIndoor;
    /**
     * Inherited radio values, used whenever the device does not override a field. Entry 0 of each
     * menu shows them inside the network label.
     */
    private final NetworkDeviceAp.NetworkDeviceRadioInfo syviNor24;
    private final NetworkDeviceAp.NetworkDeviceRadioInfo syviNor5;
    /**
     * Per-device values that the setters write into. A null field means the device follows
     * syviNor24 or syviNor5 for that setting.
     */
    private final NetworkDeviceAp.DeviceRadioInfo deviceRadio24;
    private final NetworkDeviceAp.DeviceRadioInfo deviceRadio5;
    /**
     * channelGroupObject maps a channel number to the group and channel keys for "ht40" and
     * "ht80". htChannelGroupObject maps those keys to an object holding a "channel" array and a
     * "main" channel.
     */
    private final JsonObject channelGroupObject;
    private final JsonObject htChannelGroupObject;
    private final String textAuto;
    private final String textEnabled;
    private final String textDisabled;
    private final String textNotOverride;
    /**
     * Menu arrays built in initMenu. setTxPowerLimit may rebuild the two tx power arrays later.
     */
    private String[] channel24Array, txPower24Array, txPower5Array, bitrate24Array, bitrate5Array, htMode24Array, htMode5Array;
    private String[] disallow24Array, disallow5Array, channel5Ht20Array;
    private boolean isOverrideRadio24 = false, isOverrideRadio5 = false;
    /**
     * True when 5 GHz uses the green-mode channel sets. The device value wins, and the inherited
     * flag is used only when the device has none.
     */
    private final boolean isGreenMode5;
    /**
     * Filled once by initChannel5GMenu. convertValueToRange searches these maps by value, and
     * convertRangeToValue looks them up by key.
     */
    private final Map<String, String> channel5Ht40Map = new HashMap<>();
    private final Map<String, String> channel5Ht80Map = new HashMap<>();
    private final CountryRadioSetting mRadioSetting;
    /**
     * Upper bounds for client-limit input. They start at 127, initMenu may raise them by model,
     * and setClientLimit may replace them.
     */
    private int maxClientLimit24 = 127, maxClientLimit5 = 127;

    public RadioSettingHandler(Context context, String deviceModel, boolean isIndoor,
                               NetworkDeviceAp.NetworkDeviceRadioInfo syviNor24,
                               NetworkDeviceAp.NetworkDeviceRadioInfo syviNor5,
                               NetworkDeviceAp.DeviceRadioInfo deviceRadio24,
                               NetworkDeviceAp.DeviceRadioInfo deviceRadio5,
                               CountryRadioSetting mRadioSetting,
                               JsonObject channelGroupObject, JsonObject htChannelGroupObject) {
        this.isIndoor = isIndoor;
        this.syviNor24 = syviNor24;
        this.syviNor5 = syviNor5;
        this.deviceRadio24 = deviceRadio24;
        this.deviceRadio5 = deviceRadio5;
        this.mRadioSetting = mRadioSetting;
        this.channelGroupObject = channelGroupObject;
        this.htChannelGroupObject = htChannelGroupObject;

        if (deviceRadio5.isGreenMode == null) {
            isGreenMode5 = syviNor5.isGreenMode;
        } else {
            isGreenMode5 = deviceRadio5.isGreenMode;
        }
        // These labels must be loaded before initMenu runs, because wrapOverride and the auto
        // entries read them.
        textAuto = context.getString(R.string.auto);
        textEnabled = context.getString(R.string.enabled);
        textDisabled = context.getString(R.string.disabled);
        textNotOverride = context.getString(R.string.network_wide);
        initOverrideValue();
        initMenu(deviceModel);
    }

    /**
     * A null override flag counts as false. A null enable flag is filled from the inherited flag,
     * so after construction hasDevice24EnableValue is false only if the inherited flag was null
     * too.
     */
    private void initOverrideValue() {
        isOverrideRadio24 = (deviceRadio24.is_override == null) ? false : deviceRadio24.is_override;
        if (deviceRadio24.isEnable == null) {
            deviceRadio24.isEnable = syviNor24.isEnable;
        }

        isOverrideRadio5 = (deviceRadio5.is_override == null) ? false : deviceRadio5.is_override;
        if (deviceRadio5.isEnable == null) {
            deviceRadio5.isEnable = syviNor5.isEnable;
        }
    }

    private void initMenu(String model) {
        initChannel5GMenu();

        List<String> tempList = new ArrayList<>();

        /* 2.4G */
        String networkValue = (syviNor24.channel.equals("0")) ? textAuto : syviNor24.channel;
        tempList.add(wrapOverride(networkValue));
        tempList.add(textAuto);
        // setChannel24 stores position p as channel p-1, so position 2 becomes "1". Positions
        // therefore line up only while this list runs 1, 2, 3 and so on.
        for (Integer channel : mRadioSetting.getCH2GHT20()) {
            tempList.add(String.valueOf(channel));
        }
        channel24Array = tempList.toArray(new String[0]);

        tempList = new ArrayList<>();
        // Same layout, with 1dBm to 28dBm at positions 2 to 29. setTxPower24 stores position-1, so
        // position 2 becomes 1 and position 29 becomes 28.
        networkValue = (syviNor24.txPower.toString().equals("0")) ? textAuto : syviNor24.txPower.toString();
        tempList.add(wrapOverride(networkValue));
        tempList.add(textAuto);
        for (int i = 1; i <= 28; i++) {
            String txPower = i + "dBm";
            tempList.add(txPower);
        }
        txPower24Array = tempList.toArray(new String[0]);

        /* 5G */
        networkValue = (syviNor5.txPower.toString().equals("0")) ? textAuto : syviNor5.txPower.toString();
        // txPower24Array was already copied out by toArray. Changing entry 0 here therefore
        // affects only the 5 GHz array, which gets the same 28 steps.
        tempList.set(0, wrapOverride(networkValue));
        txPower5Array = tempList.toArray(new String[0]);

        // Removing ".0" turns 6.0 into "6" while 5.5 stays "5.5". setBitrate24 and setBitrate5
        // parse entries 1 onward after removing "Mbps".
        bitrate24Array = new String[]{
                wrapOverride(String.valueOf(syviNor24.minBitrate).replace(".0", "")),
                "1Mbps", "2Mbps", "5.5Mbps", "6Mbps", "9Mbps", "11Mbps", "12Mbps", "18Mbps", "24Mbps"};
        bitrate5Array = new String[]{
                wrapOverride(String.valueOf(syviNor5.minBitrate).replace(".0", "")),
                "6Mbps", "9Mbps", "12Mbps", "18Mbps", "24Mbps"};

        // Entries after position 0 are stored unchanged as the width by setChannelWidth24 and
        // setChannelWidth5.
        htMode24Array = new String[]{wrapOverride(syviNor24.channelWidth), "20", "40"};
        htMode5Array = new String[]{wrapOverride(syviNor5.channelWidth), "20", "40", "80"};

        int maxClientLimit = 127;
        // The model match ignores case, so any model name containing ecw220 or ecw260 allows 512
        // clients on both bands.
        if (model.toLowerCase().contains("ecw220") || model.toLowerCase().contains("ecw260")) {
            maxClientLimit = 512;
        }
        maxClientLimit24 = maxClientLimit;
        maxClientLimit5 = maxClientLimit;

        // Position 1 (enabled) decodes to true and position 2 (disabled) decodes to false in
        // setDiscard11ABG24 and setDiscard11ABG5.
        disallow24Array = new String[]{
                (syviNor24.isDiscardABG) ? wrapOverride(textEnabled) : wrapOverride(textDisabled),
                textEnabled, textDisabled};
        disallow5Array = new String[]{
                (syviNor5.isDiscardABG) ? wrapOverride(textEnabled) : wrapOverride(textDisabled),
                textEnabled, textDisabled};
    }

    /**
     * Builds the sorted HT20 label array and the HT40 and HT80 range-to-main-channel maps from the
     * country settings and the two JSON lookups.
     */
    private void initChannel5GMenu() {
        // DFS channels are offered only outdoors and only when the country has a DFS type. In that
        // case they are labelled " (DFS)"; otherwise they are removed from each channel set.
        boolean hasDFSGroup = (!isIndoor && mRadioSetting.hasDfsType());
        Set<Integer> dfsGroup = mRadioSetting.getCH5GDfs();
        Set<Integer> ht20Set;
        // Green mode off uses one set for all sites. Green mode on picks the indoor or the outdoor
        // set.
        if (!isGreenMode5) {
            /* Non-Green mode */
            ht20Set = mRadioSetting.getCH5GHT20NoGreen();
        } else {
            /* Green mode */
            if (isIndoor) {
                /* Green mode for indoor */
                ht20Set = mRadioSetting.getCH5GHT20Indoor();
            } else {
                /* Green mode for outdoor */
                ht20Set = mRadioSetting.getCH5GHT20Outdoor();
            }
        }
        if (!hasDFSGroup) {
            for (Integer ch : dfsGroup) {
                ht20Set.remove(ch);
            }
        }

        List<String> tempList = new ArrayList<>();
        for (Integer channel : ht20Set) {
            String channelName = String.valueOf(channel);
            if (hasDFSGroup && dfsGroup.contains(channel)) {
                channelName += " (DFS)";
            }
            tempList.add(channelName);
        }
        // Collections.sort orders the labels as text, which would put "100" before "36". sort()
        // then reorders them by number.
        Collections.sort(tempList);
        channel5Ht20Array = sort(tempList.toArray(new String[0]));

        /* HT40 map key: channel range, value: main channel */
        ht20Set.clear();
        Set<Integer> ht40Set;
        if (!isGreenMode5) {
            /* Non-Green mode */
            ht40Set = mRadioSetting.getCH5GHT40NoGreen();
        } else {
            /* Green mode */
            if (isIndoor) {
                /* Green mode for indoor */
                ht40Set = mRadioSetting.getCH5GHT40Indoor();
            } else {
                /* Green mode for outdoor */
                ht40Set = mRadioSetting.getCH5GHT40Outdoor();
            }
        }
        if (!hasDFSGroup) {
            for (Integer ch : dfsGroup) {
                ht40Set.remove(ch);
            }
        }

        // Each channel must have an "ht40" entry in channelGroupObject, and the group and channel
        // it names must exist in htChannelGroupObject. None of these lookups is checked for
        // absence.
        for (Integer channel : ht40Set) {
            JsonObject jParent = channelGroupObject.getAsJsonObject(channel.toString());
            JsonObject jHT40 = jParent.getAsJsonObject("ht40");
            JsonObject jHT40Child = htChannelGroupObject
                    .getAsJsonObject(jHT40.get("group").getAsString())
                    .getAsJsonObject(jHT40.get("channel").getAsString());
            JsonArray channelArray = jHT40Child.getAsJsonArray("channel");
            // A channel array of [36, 40] gives the key "36 - 40". The DFS suffix depends only on
            // the first channel. Channels that share a group give the same key, so put keeps one
            // entry per range.
            String key = channelArray.get(0).getAsInt() + " - " + channelArray.get(channelArray.size() - 1).getAsInt();
            if (hasDFSGroup && dfsGroup.contains(channelArray.get(0).getAsInt())) {
                key += " (DFS)";
            }
            channel5Ht40Map.put(key, String.valueOf(jHT40Child.get("main").getAsInt()));
        }

        /* HT80 map key: channel range, value: main channel */
        ht40Set.clear();
        Set<Integer> ht80Set;
        if (!isGreenMode5) {
            /* Non-Green mode */
            ht80Set = mRadioSetting.getCH5GHT80NoGreen();
        } else {
            /* Green mode */
            if (isIndoor) {
                /* Green mode for indoor */
                ht80Set = mRadioSetting.getCH5GHT80Indoor();
            } else {
                /* Green mode for outdoor */
                ht80Set = mRadioSetting.getCH5GHT80Outdoor();
            }
        }
        if (!hasDFSGroup) {
            for (Integer ch : dfsGroup) {
                ht80Set.remove(ch);
            }
        }

        // Same steps as HT40, but using the "ht80" entry. A four-channel array yields a key of its
        // first and last channel.
        for (Integer channel : ht80Set) {
            JsonObject jParent = channelGroupObject.getAsJsonObject(channel.toString());
            JsonObject jHT80 = jParent.getAsJsonObject("ht80");
            JsonObject jHT80Child = htChannelGroupObject
                    .getAsJsonObject(jHT80.get("group").getAsString())
                    .getAsJsonObject(jHT80.get("channel").getAsString());
            JsonArray channelArray = jHT80Child.getAsJsonArray("channel");
            String key = channelArray.get(0).getAsInt() + " - " + channelArray.get(channelArray.size() - 1).getAsInt();
            if (hasDFSGroup && dfsGroup.contains(channelArray.get(0).getAsInt())) {
                key += " (DFS)";
            }
            channel5Ht80Map.put(key, String.valueOf(jHT80Child.get("main").getAsInt()));
        }
    }

    /**
     * Replaces a band's maximum only when the item carries a value for it. A null item changes
     * nothing.
     */
    public void setClientLimit(NetworkDeviceAp.RadioItem item) {
        if (item == null) return;
        if (item.radio24 != null) {
            maxClientLimit24 = item.radio24;
        }
        if (item.radio5 != null) {
            maxClientLimit5 = item.radio5;
        }
    }

    /**
     * Rebuilds a band's tx power menu with steps from 1 up to the item's limit, keeping the same
     * layout. A limit of 20 gives 22 entries. A zero or negative limit leaves only the inherited
     * entry and auto.
     */
    public void setTxPowerLimit(NetworkDeviceAp.RadioItem item) {
        if (item == null) return;
        List<String> tempList = new ArrayList<>();
        String networkValue;
        String txPower;
        if (item.radio24 != null) {
            networkValue = (syviNor24.txPower.toString().equals("0")) ? textAuto : syviNor24.txPower.toString();
            tempList.add(wrapOverride(networkValue));
            tempList.add(textAuto);
            for (int i = 1; i <= item.radio24; i++) {
                txPower = i + "dBm";
                tempList.add(txPower);
            }
            txPower24Array = tempList.toArray(new String[0]);
        }
        if (item.radio5 != null) {
            // Cleared because the 2.4 GHz branch may already have filled the list.
            tempList.clear();
            networkValue = (syviNor5.txPower.toString().equals("0")) ? textAuto : syviNor5.txPower.toString();
            tempList.add(wrapOverride(networkValue));
            tempList.add(textAuto);
            for (int i = 1; i <= item.radio5; i++) {
                txPower = i + "dBm";
                tempList.add(txPower);
            }
            txPower5Array = tempList.toArray(new String[0]);
        }
    }

    public boolean isOverrideRadio24() {
        return isOverrideRadio24;
    }

    public boolean isOverrideRadio5() {
        return isOverrideRadio5;
    }

    /**
     * With override off, each band gets a new object that carries only the enable state and the
     * false override flag, not the device object with its per-device fields.
     */
    public List<NetworkDeviceAp.DeviceRadioInfo> getRadioList() {
        List<NetworkDeviceAp.DeviceRadioInfo> list = new ArrayList<>();
        if (isOverrideRadio24) {
            list.add(deviceRadio24);
        } else {
            NetworkDeviceAp.DeviceRadioInfo radio = new NetworkDeviceAp.DeviceRadioInfo("2_4G");
            radio.isEnable = deviceRadio24.isEnable;
            radio.is_override = isOverrideRadio24;
            list.add(radio);
        }

        if (isOverrideRadio5) {
            list.add(deviceRadio5);
        } else {
            NetworkDeviceAp.DeviceRadioInfo radio = new NetworkDeviceAp.DeviceRadioInfo("5G");
            radio.isEnable = deviceRadio5.isEnable;
            radio.is_override = isOverrideRadio5;
            list.add(radio);
        }
        return list;
    }

    /**
     * Single-band form of getRadioList, built in the same way.
     */
    public NetworkDeviceAp.DeviceRadioInfo getRadio(boolean is24G) {
        if (is24G) {
            if (isOverrideRadio24) {
                return deviceRadio24;
            } else {
                NetworkDeviceAp.DeviceRadioInfo radio = new NetworkDeviceAp.DeviceRadioInfo("2_4G");
                radio.isEnable = deviceRadio24.isEnable;
                radio.is_override = isOverrideRadio24;
                return radio;
            }
        } else {
            if (isOverrideRadio5) {
                return deviceRadio5;
            } else {
                NetworkDeviceAp.DeviceRadioInfo radio = new NetworkDeviceAp.DeviceRadioInfo("5G");
                radio.isEnable = deviceRadio5.isEnable;
                radio.is_override = isOverrideRadio5;
                return radio;
            }
        }
    }

    /**
     * Follows the inherited flag unless override is on, and treats null as disabled. As a result,
     * setRadio24Enabled shows here only while override is on.
     */
    public boolean isRadio24Enabled() {
        Boolean isEnable = (isOverrideRadio24) ? deviceRadio24.isEnable : syviNor24.isEnable;
        return (isEnable == null) ? false : isEnable;
    }

    public boolean hasDevice24EnableValue() {
        return deviceRadio24.isEnable != null;
    }

    public boolean isRadio5Enabled() {
        Boolean isEnable = (isOverrideRadio5) ? deviceRadio5.isEnable : syviNor5.isEnable;
        return (isEnable == null) ? false : isEnable;
    }

    public boolean hasDevice5EnableValue() {
        return deviceRadio5.isEnable != null;
    }

    /**
     * Override on with a channel set shows the device value. Override on without one shows the
     * inherited value inside the network label. Override off shows the inherited value plainly.
     * "0" is shown as auto.
     */
    public String getChannel24() {
        String value;
        if (isOverrideRadio24 && deviceRadio24.channel != null) {
            value = (deviceRadio24.channel.equals("0")) ? textAuto : deviceRadio24.channel;
        } else {
            value = (syviNor24.channel.equals("0")) ? textAuto : syviNor24.channel;
            value = (isOverrideRadio24) ? wrapOverride(value) : value;
        }
        return value;
    }

    /**
     * Device txPower 17 shows "17dBm", and 0 shows auto. With override on and no device value, an
     * inherited 17 shows as "<network label> (17dBm)".
     */
    public String getTxPower24() {
        String value;
        if (isOverrideRadio24 && deviceRadio24.txPower != null) {
            value = (deviceRadio24.txPower == 0) ? textAuto : deviceRadio24.txPower + "dBm";
        } else {
            value = (syviNor24.txPower == 0) ? textAuto : syviNor24.txPower + "dBm";
            value = (isOverrideRadio24) ? wrapOverride(value) : value;
        }
        return value;
    }

    /**
     * The float is printed and ".0" removed, so 6.0 shows "6Mbps" and 5.5 shows "5.5Mbps".
     */
    public String getBitrate24() {
        String value;
        if (isOverrideRadio24 && deviceRadio24.minBitrate != null) {
            value = String.valueOf(deviceRadio24.minBitrate).replace(".0", "") + "Mbps";
        } else {
            value = String.valueOf(syviNor24.minBitrate).replace(".0", "") + "Mbps";
            value = (isOverrideRadio24) ? wrapOverride(value) : value;
        }
        return value;
    }

    /**
     * True only when the device both overrides and has its own limit.
     */
    public boolean isClientLimit24Override() {
        return isOverrideRadio24 && deviceRadio24.clientLimit != null;
    }

    public int getMaxClientLimit24() {
        return maxClientLimit24;
    }

    public String getClientLimit24NetworkDisplayValue() {
        return wrapOverride(String.valueOf(syviNor24.clientLimit));
    }

    /**
     * Returns the device limit under override when it is set, and the inherited limit otherwise.
     */
    public int getClientLimit24Value() {
        return (isOverrideRadio24 && deviceRadio24.clientLimit != null) ?
                deviceRadio24.clientLimit : syviNor24.clientLimit;
    }

    public String getChannelWidth24() {
        String value;
        if (isOverrideRadio24 && deviceRadio24.channelWidth != null) {
            value = deviceRadio24.channelWidth;
        } else {
            value = syviNor24.channelWidth;
            value = (isOverrideRadio24) ? wrapOverride(value) : value;
        }
        return value;
    }

    public String getDisallow11ABG24() {
        String value;
        if (isOverrideRadio24 && deviceRadio24.isDiscardABG != null) {
            value = (deviceRadio24.isDiscardABG) ? textEnabled : textDisabled;
        } else {
            value = (syviNor24.isDiscardABG) ? textEnabled : textDisabled;
            value = (isOverrideRadio24) ? wrapOverride(value) : value;
        }
        return value;
    }

    /**
     * The width decides the form: the plain channel for HT20, or the range label for HT40 and
     * HT80.
     */
    public String getChannel5(String channelWidth) {
        String value;
        if (isOverrideRadio5 && deviceRadio5.channel != null) {
            value = (deviceRadio5.channel.equals("0")) ? textAuto : convertValueToRange(channelWidth, deviceRadio5.channel);
        } else {
            value = (syviNor5.channel.equals("0")) ? textAuto : convertValueToRange(channelWidth, syviNor5.channel);
            value = (isOverrideRadio5) ? wrapOverride(value) : value;
        }
        return value;
    }

    /**
     * Maps a stored main channel back to its menu label. For example, if the HT40 map held "36 -
     * 40" for "38", then "38" would return "36 - 40".
     */
    private String convertValueToRange(String channelWidth, String channelValue) {
        HT_MODE_5G ht_mode_5G;
        // contains matches anywhere in the string, so a wrapped width such as "<network label>
        // (40)" still selects HT_40.
        if (channelWidth.contains("20")) {
            ht_mode_5G = HT_MODE_5G.HT_20;
        } else if (channelWidth.contains("40")) {
            ht_mode_5G = HT_MODE_5G.HT_40;
        } else {
            ht_mode_5G = HT_MODE_5G.HT_80;
        }

        if (channelValue.equals("0")) {
            return textAuto;
        }
        String result = textAuto;

        try {
            switch (ht_mode_5G) {
                case HT_20:
                    result = channelValue;
                    break;
                case HT_40: {
                    // Returns the first key whose main channel matches, in HashMap iteration
                    // order. If none matches, the result stays auto.
                    for (Map.Entry<String, String> entry : channel5Ht40Map.entrySet()) {
                        if (entry.getValue().equals(channelValue)) {
                            result = entry.getKey();
                            break;
                        }
                    }
                    break;
                }
                case HT_80: {
                    for (Map.Entry<String, String> entry : channel5Ht80Map.entrySet()) {
                        if (entry.getValue().equals(channelValue)) {
                            result = entry.getKey();
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Same choice and wrapping as getTxPower24, for 5 GHz.
     */
    public String getTxPower5() {
        String value;
        if (isOverrideRadio5 && deviceRadio5.txPower != null) {
            value = (deviceRadio5.txPower == 0) ? textAuto : deviceRadio5.txPower + "dBm";
        } else {
            value = (syviNor5.txPower == 0) ? textAuto : syviNor5.txPower + "dBm";
            value = (isOverrideRadio5) ? wrapOverride(value) : value;
        }
        return value;
    }

    /**
     * Same formatting as getBitrate24, for 5 GHz.
     */
    public String getBitrate5() {
        String value;
        if (isOverrideRadio5 && deviceRadio5.minBitrate != null) {
            value = String.valueOf(deviceRadio5.minBitrate).replace(".0", "") + "Mbps";
        } else {
            value = String.valueOf(syviNor5.minBitrate).replace(".0", "") + "Mbps";
            value = (isOverrideRadio5) ? wrapOverride(value) : value;
        }
        return value;
    }

    public boolean isClientLimit5Override() {
        return isOverrideRadio5 && deviceRadio5.clientLimit != null;
    }

    public int getMaxClientLimit5() {
        return maxClientLimit5;
    }

    public String getClientLimit5NetworkDisplayValue() {
        return wrapOverride(String.valueOf(syviNor5.clientLimit));
    }

    /**
     * Same fallback as getClientLimit24Value, for 5 GHz.
     */
    public int getClientLimit5Value() {
        return (isOverrideRadio5 && deviceRadio5.clientLimit != null) ?
                deviceRadio5.clientLimit : syviNor5.clientLimit;
    }

    public String getChannelWidth5() {
        String value;
        if (isOverrideRadio5 && deviceRadio5.channelWidth != null) {
            value = deviceRadio5.channelWidth;
        } else {
            value = syviNor5.channelWidth;
            value = (isOverrideRadio5) ? wrapOverride(value) : value;
        }
        return value;
    }

    public String getDisallow11ABG5() {
        String value;
        if (isOverrideRadio5 && deviceRadio5.isDiscardABG != null) {
            value = (deviceRadio5.isDiscardABG) ? textEnabled : textDisabled;
        } else {
            value = (syviNor5.isDiscardABG) ? textEnabled : textDisabled;
            value = (isOverrideRadio5) ? wrapOverride(value) : value;
        }
        return value;
    }

    /**
     * Writes only the device flag. isRadio24Enabled reports it only while override is on.
     */
    public void setRadio24Enabled(boolean value) {
        deviceRadio24.isEnable = value;
    }

    public void setRadio5Enabled(boolean value) {
        deviceRadio5.isEnable = value;
    }

    /**
     * Keeps the handler flag and the device object's flag the same, so getRadio and getRadioList
     * return a matching is_override.
     */
    public void setOverrideRadio24(boolean value) {
        isOverrideRadio24 = value;
        deviceRadio24.is_override = value;
    }

    public void setOverrideRadio5(boolean value) {
        isOverrideRadio5 = value;
        deviceRadio5.is_override = value;
    }

    /**
     * Position 0 clears the device value so the network value is inherited, and position 1 stores
     * "0" for auto. Otherwise see the mapping note in initMenu.
     */
    public void setChannel24(String[] array, int position) {
        if (position == 0) {
            deviceRadio24.channel = null;
        } else if (position == 1) {
            deviceRadio24.channel = "0";
        } else {
            deviceRadio24.channel = String.valueOf(position - 1);
        }
    }

    /**
     * Position 0 inherits, position 1 stores 0 (auto), and any later position p stores p-1 dBm.
     */
    public void setTxPower24(String[] array, int position) {
        if (position == 0) {
            deviceRadio24.txPower = null;
        } else if (position == 1) {
            deviceRadio24.txPower = 0;
        } else {
            deviceRadio24.txPower = position - 1;
        }
    }

    /**
     * Position 0 inherits. Otherwise "5.5Mbps" is stored as 5.5, which getBitrate24 shows again as
     * "5.5Mbps".
     */
    public void setBitrate24(String[] array, int position) {
        if (position == 0) {
            deviceRadio24.minBitrate = null;
        } else {
            String target = array[position].replace("Mbps", "");
            deviceRadio24.minBitrate = Float.parseFloat(target);
        }
    }

    /**
     * Passing null clears the device limit, so the inherited limit applies.
     */
    public void setClientLimit24(Integer clientLimit24) {
        deviceRadio24.clientLimit = clientLimit24;
    }

    /**
     * Position 0 inherits. Otherwise the menu text, for example "40", becomes the width.
     */
    public void setChannelWidth24(String[] array, int position) {
        if (position == 0) {
            deviceRadio24.channelWidth = null;
        } else {
            deviceRadio24.channelWidth = array[position];
        }
    }

    /**
     * Position 0 inherits, position 1 means enabled, and position 2 means disabled.
     */
    public void setDiscard11ABG24(String[] array, int position) {
        if (position == 0) {
            deviceRadio24.isDiscardABG = null;
        } else {
            deviceRadio24.isDiscardABG = position == 1;
        }
    }

    /**
     * array must be the menu returned by getChannel5Menu for the same channelWidth, so that the
     * label at position is found in the matching map.
     */
    public void setChannel5(String[] array, int position, String channelWidth) {
        if (position == 0) {
            deviceRadio5.channel = null;
        } else if (position == 1) {
            deviceRadio5.channel = "0";
        } else {
            deviceRadio5.channel = String.valueOf(convertRangeToValue(channelWidth, array[position]));
        }
    }

    /**
     * Inverse of convertValueToRange. It turns a menu label into the channel number to store, and
     * auto gives 0.
     */
    private int convertRangeToValue(String channelWidth, String range) {
        HT_MODE_5G ht_mode_5G;
        if (channelWidth.contains("20")) {
            ht_mode_5G = HT_MODE_5G.HT_20;
        } else if (channelWidth.contains("40")) {
            ht_mode_5G = HT_MODE_5G.HT_40;
        } else {
            ht_mode_5G = HT_MODE_5G.HT_80;
        }

        int retValue = 0;
        if (range.equals(textAuto)) {
            return retValue;
        }

        try {
            switch (ht_mode_5G) {
                case HT_20:
                    // Removing the suffix lets "52 (DFS)" parse to 52.
                    retValue = Integer.parseInt(range.replace(" (DFS)", ""));
                    break;
                case HT_40: {
                    // An unknown range leaves 0, which setChannel5 stores as "0", the same as
                    // auto.
                    if (channel5Ht40Map.containsKey(range)) {
                        String value = channel5Ht40Map.get(range);
                        retValue = Integer.parseInt(Objects.requireNonNull(value));
                    }
                    break;
                }
                case HT_80: {
                    if (channel5Ht80Map.containsKey(range)) {
                        String value = channel5Ht80Map.get(range);
                        retValue = Integer.parseInt(Objects.requireNonNull(value));
                    }
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return retValue;
    }

    /**
     * Same decoding as setTxPower24.
     */
    public void setTxPower5(String[] array, int position) {
        if (position == 0) {
            deviceRadio5.txPower = null;
        } else if (position == 1) {
            deviceRadio5.txPower = 0;
        } else {
            deviceRadio5.txPower = position - 1;
        }
    }

    /**
     * Same decoding as setBitrate24.
     */
    public void setBitrate5(String[] array, int position) {
        if (position == 0) {
            deviceRadio5.minBitrate = null;
        } else {
            String target = array[position].replace("Mbps", "");
            deviceRadio5.minBitrate = Float.parseFloat(target);
        }
    }

    public void setClientLimit5(Integer clientLimit5) {
        deviceRadio5.clientLimit = clientLimit5;
    }

    /**
     * Position 0 inherits. Otherwise the chosen entry, for example "80", is stored.
     */
    public void setChannelWidth5(String[] array, int position) {
        if (position == 0) {
            deviceRadio5.channelWidth = null;
        } else {
            deviceRadio5.channelWidth = array[position];
        }
    }

    public void setDiscard11ABG5(String[] array, int position) {
        if (position == 0) {
            deviceRadio5.isDiscardABG = null;
        } else {
            deviceRadio5.isDiscardABG = position == 1;
        }
    }

    public String[] getChannel24Menu() {
        return channel24Array;
    }

    /**
     * Builds the 5 GHz channel menu for a width: the inherited channel and auto, followed by the
     * HT20 labels or the HT40 or HT80 range keys.
     */
    public String[] getChannel5Menu(String channelWidth) {
        HT_MODE_5G ht_mode_5G;
        if (channelWidth.contains("20")) {
            ht_mode_5G = HT_MODE_5G.HT_20;
        } else if (channelWidth.contains("40")) {
            ht_mode_5G = HT_MODE_5G.HT_40;
        } else {
            ht_mode_5G = HT_MODE_5G.HT_80;
        }

        String[] value = new String[0];
        switch (ht_mode_5G) {
            case HT_20:
                value = channel5Ht20Array;
                break;
            case HT_40: {
                // The HashMap key order is unspecified, which is why the result is passed through
                // sort() below.
                Set<String> list = channel5Ht40Map.keySet();
                value = list.toArray(new String[0]);
                break;
            }
            case HT_80: {
                Set<String> list = channel5Ht80Map.keySet();
                value = list.toArray(new String[0]);
                break;
            }
        }

        // Entry 0 shows the inherited channel number as stored, not converted to a range.
        String networkValue = (syviNor5.channel.equals("0")) ? textAuto : syviNor5.channel;
        networkValue = wrapOverride(networkValue);
        // sort() sorts in place. For HT20 this is the cached array, which is already in numeric
        // order.
        List<String> tempList = new ArrayList<>(Arrays.asList(sort(value)));
        tempList.add(0, networkValue);
        tempList.add(1, textAuto);
        return tempList.toArray(new String[0]);
    }

    public String[] getTxPower24Menu() {
        return txPower24Array;
    }

    public String[] getTxPower5Menu() {
        return txPower5Array;
    }

    public String[] getBitrate24Menu() {
        return bitrate24Array;
    }

    public String[] getBitrate5Menu() {
        return bitrate5Array;
    }

    public String[] getHtMode24Menu() {
        return htMode24Array;
    }

    public String[] getHtMode5Menu() {
        return htMode5Array;
    }

    public String[] getDisallow24Menu() {
        return disallow24Array;
    }

    public String[] getDisallow5Menu() {
        return disallow5Array;
    }

    /**
     * Orders channel labels by their first channel number, ignoring the DFS suffix: "100 - 112
     * (DFS)" sorts by 100. Every entry must begin with a number, so auto and wrapped entries are
     * added after sorting.
     */
    private String[] sort(String[] ories) {
        Arrays.sort(ories, (o1, o2) -> {
            String s1 = o1.replace(" (DFS)", "").split(" - ")[0];
            String s2 = o2.replace(" (DFS)", "").split(" - ")[0];
            return Integer.parseInt(s1) - Integer.parseInt(s2);
        });
        return ories;
    }

    /**
     * Produces "<network label> (value)", which marks a value as inherited from the network-wide
     * setting.
     */
    private String wrapOverride(String value) {
        return textNotOverride + " (" + value + ")";
    }
}
