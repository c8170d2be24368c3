/*
 * Supplies a fixed width list of "20" and "40", a fixed list of nine rates, and one channel list.
 * The channel list is built once from the country setting's getCH2GHT20 set, sorted as integers
 * and then turned into strings, so 9 comes before 10.
 */
package app.channels;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import my.data.CountryRadioSetting;


public final class Band2GHzPlan extends BandPlan {
    public final List<String> channels;
    public final List<String> widths;
    public final List<Float> rates;

    public Band2GHzPlan(CountryRadioSetting setting) {
        widths = CollectionsKt.listOf("20", "40");
        rates  = CollectionsKt.listOf(1.0f, 2.0f, 5.5f, 6.0f, 9.0f, 11.0f, 12.0f, 18.0f, 24.0f);
        List<Integer> listFromSet = CollectionsKt.sorted(setting.getCH2GHT20());
        ArrayList<String> channelStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listFromSet, 10));
        for (Integer i : listFromSet) {
            channelStrings.add(String.valueOf(i));
        }
        channels = channelStrings;
    }

    @Override
    public List<String> getWidths() {
        return widths;
    }

    @Override
    public List<Float> getRates() {
        return rates;
    }

    @Override
    public List<String> channelsForWidth(String width) {
        // The width is ignored, so "20", "40", any other string and null all get the same channel
        // list.
        return channels;
    }
}
